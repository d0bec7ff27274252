/*
 * Empty holder class that declares no events or members.
 */
package com.galrelor.express.arch.events.ui;

public class MicrophoneEvents {
}
