package com.galrelor.cardpresent.agents

/**
 * A null maxReaders means no reader limit is given.
 */
class DiscoveryConfiguration2(val maxReaders: Int? = null)
