package com.galrelor.lumber

/**
 * One log entry: the base type of every record that Lumber and its loggers pass around. The tag
 * names where the entry comes from; a record that gives none is tagged with its class name.
 */
interface Log {
    val tag: String
        get() = this::class.java.simpleName
}
