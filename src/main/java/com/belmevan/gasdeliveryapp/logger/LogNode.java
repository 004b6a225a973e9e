/*
 * Declares one logging callback that takes a priority, a tag, a message and a throwable.
 */
package com.belmevan.gasdeliveryapp.logger;

public interface LogNode {

    public void println(int priority, String tag, String msg, Throwable tr);

}
