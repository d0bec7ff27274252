/*
 * Exception signalling staff lack permission to view client profiles.
 */
package com.galrelor.express.feature.clients.search

class InsufficientClientProfilePermissionsException : IllegalStateException("Staff does not have permission to view any client information")
