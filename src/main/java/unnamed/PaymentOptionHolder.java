/*
 * Groups corporate payment options under a name, keeping them in insertion order in a mutable
 * list.
 */
package unnamed;

import com.garnolor.android.common.corporate.dao.CorporatePaymentOption;

import java.util.ArrayList;
import java.util.List;

public class PaymentOptionHolder {
	public final List<CorporatePaymentOption> options;
	public final String name;
	
	public PaymentOptionHolder(String name) {
		this.name = name;
		options = new ArrayList<>();
	}
	
	public void addOption(CorporatePaymentOption option) {
		options.add(option);
	}
	
	/**
	 * The first option added wins; an empty holder yields null here and from getFirstOptionCode.
	 */
	public CorporatePaymentOption getFirstOption() {
		if (options.size() > 0) {
			return options.get(0);
		}
		return null;
	}
	
	public String getFirstOptionCode() {
		CorporatePaymentOption firstOption = getFirstOption();
		if (firstOption != null) {
			return firstOption.getCode();
		}
		return null;
	}
	
	public String getName() {
		return name;
	}
}
