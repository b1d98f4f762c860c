package unnamed;

/**
 * A listener interface for listening to engine job events.
 */
public interface EngineJobListener {

  /**
   * Each callback receives the job and its signature; onResourceReady also receives the resource.
   */
  void onLoadFailed(com.bumptech.glide.load.engine.EngineJob<?> key, Digestible signature);

  void onResourceReady(com.bumptech.glide.load.engine.EngineJob<?> key, Digestible signature, com.bumptech.glide.load.engine.EngineResource<?> resource);
}
