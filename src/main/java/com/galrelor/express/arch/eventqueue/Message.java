/*
 * Carries an int code, an optional reply queue and a varargs payload in final fields.
 */
package com.galrelor.express.arch.eventqueue;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class Message {
    public final int what;
    @NotNull
    public final Object[] objects;
    @Nullable
    public final Object object;
    @Nullable
    public final EventQueue replyTo;

    public Message(int what, @NotNull Object... objects) {
        this(what, null, objects);
    }

    public Message(int what, @Nullable EventQueue replyTo, @NotNull Object... objects) {
        this.what = what;
        this.replyTo = replyTo;
        this.objects = objects;
        // The first payload element is exposed as object for single-argument messages, and it is
        // null when no payload was passed.
        this.object = objects.length > 0 ? objects[0] : null;
    }
}
