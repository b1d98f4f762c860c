/*
 * Stand-in for the Getui push SDK's message.GTCmdMessage (not served by any registry): the app
 * uses it only as a parameter type.
 */
package com.igexin.sdk.message;

public class GTCmdMessage {
}
