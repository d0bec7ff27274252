/*
 * Base for background cache tasks; it holds a trace hook and picks which bus event to post after a
 * cache lookup.
 */
package com.galrelor.mbbizsdk.database.sql.dbs;

import android.os.AsyncTask;

import com.galrelor.mbbizsdk.arch.events.ExpressEvent;
import com.galrelor.mbbizsdk.arch.providers.SDKBusProvider;
import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

@Instrumented
public abstract class CacheTask extends AsyncTask implements TraceFieldInterface {

	public Trace _nr_trace;
	@Override
	public void _nr_setTrace(Trace trace) {
		try {
			_nr_trace = trace;
		} catch (Exception e) {
			//Failed to set the trace.
		}
	}

	protected boolean preferCache;

	/**
	 * Posts os when cacheFound is true; otherwise posts ons if preferCache is set, else oe, so
	 * exactly one event goes to the SDK bus.
	 */
	protected void emitAppropriateEvent(boolean cacheFound, ExpressEvent os, ExpressEvent ons, ExpressEvent oe) {
		if (cacheFound) {
			SDKBusProvider.getInstance().post(os);
		} else {
			if(preferCache) {
				SDKBusProvider.getInstance().post(ons);
			} else {
				SDKBusProvider.getInstance().post(oe);
			}
		}
	}

}
