/*
 * Stand-in for Google Tag Manager's CustomTagProvider (play-services-tagmanager, no version served
 * by the registry here): the one method a custom tag implements.
 */
package com.google.android.gms.tagmanager;

import java.util.Map;

public interface CustomTagProvider {
    void execute(Map<String, Object> parameters);
}
