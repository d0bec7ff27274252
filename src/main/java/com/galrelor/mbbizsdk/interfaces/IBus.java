/*
 * Event bus contract that takes plain Objects as both subscribers and events.
 */
package com.galrelor.mbbizsdk.interfaces;

public interface IBus {

    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
