/*
 * Buffers result batches while no listener is bound and delivers them in arrival order once one is
 * set. While a listener is present, dispatch hands each batch over at once.
 */
package unnamed;

import java.util.LinkedList;
import java.util.Queue;

public class MessageQueue implements ModelBinding {

	public ResultsCallback listener;
	public Queue<ResultItem[]> pending;

	public MessageQueue() {
		pending = new LinkedList<ResultItem[]>();
	}

	@Override
	public void setListener(ResultsCallback listener) {
		this.listener = listener;
		while(!pending.isEmpty() && listener != null) {
			dispatch(pending.poll());
		} 
	}

	@Override
	public void unbind() {
        // Later dispatches queue up until setListener is called again.
        listener = null;
	}

	public void dispatch(ResultItem[] message) {
		if (listener != null) {
			listener.onResults(message);
		} else {
			pending.add(message);
		}
	}

}
