/*
 * Stand-in for the screen-share SDK's missing EventType (the kind of an event of its native core).
 */
package net.selrofen.android;

public enum EventType {
    EventTypeNone,
    EventInfo,
    EventWarning,
    EventError,
    EventAssertFail
}
