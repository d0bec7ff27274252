/*
 * Lets an activity and its fragments keep objects across configuration changes by packing them
 * into one HashMap that is passed through the AndroidX custom non-configuration instance. On
 * retain, the activity's own object is stored under TAG, and each fragment that implements
 * RetainableNonConfigInstanceFragment is stored under a key made from its class, tag and id. The
 * overridden getLastCustomNonConfigurationInstance unpacks only the activity's entry, so
 * per-fragment lookups have to read the raw map from super. It also reports start and stop to
 * ApplicationStateMonitor and holds a trace field.
 */
package com.galrelor.express.ui.activities;

import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.Fragment;

import com.newrelic.agent.android.api.v2.TraceFieldInterface;
import com.newrelic.agent.android.background.ApplicationStateMonitor;
import com.newrelic.agent.android.instrumentation.Instrumented;
import com.newrelic.agent.android.tracing.Trace;

import java.util.HashMap;
import java.util.List;

@Instrumented
public abstract class RetainNonConfigBaseActivity extends AppCompatActivity implements TraceFieldInterface {

  public static final String TAG = RetainNonConfigBaseActivity.class.getName();

  public Trace _nr_trace;

  public interface RetainableNonConfigInstanceFragment {
    Object onRetainNonConfigInstance();
    Object getLastRetainNonConfigInstance();
  }

  @Override
  public void _nr_setTrace(Trace trace) {
    try {
      _nr_trace = trace;
    } catch (Exception e) {
    }
  }

  /**
   * Subclasses override this to supply the object kept under TAG; the default keeps nothing.
   */
  public Object onRetainNonConfigInstance() {
    return null;
  }

  public Object getLastRetainNonConfigInstance() {
    return getLastCustomNonConfigurationInstance();
  }

  /**
   * Throws for fragments that do not implement the interface; it reads super's raw map because the
   * override below returns only the activity's entry.
   */
  public Object getLastRetainNonConfigInstance(Fragment fragment) {

    if (!(fragment instanceof RetainableNonConfigInstanceFragment)) {
      throw new IllegalArgumentException("Fragment must implement " + RetainableNonConfigInstanceFragment.class.getSimpleName());
    }

    final HashMap<String, Object> nonConfigInstances = (HashMap<String, Object>) super.getLastCustomNonConfigurationInstance();
    return nonConfigInstances != null ? nonConfigInstances.get(getFragmentKey(fragment)) : null;
  }

  @Override
  @Deprecated
  public Object getLastCustomNonConfigurationInstance() {

    final HashMap<String, Object> nonConfigInstances = (HashMap<String, Object>) super.getLastCustomNonConfigurationInstance();
    return nonConfigInstances != null ? nonConfigInstances.get(TAG) : null;
  }

  @Override
  @Deprecated
  public Object onRetainCustomNonConfigurationInstance() {
    // The TAG entry is always put in, even when its value is null; fragment entries are added only
    // for fragments implementing the interface.
    final HashMap<String, Object> nonConfigInstances = new HashMap<>();
    nonConfigInstances.put(TAG, onRetainNonConfigInstance());

    final List<Fragment> fragments = getSupportFragmentManager().getFragments();
    if (fragments != null) {
      for (Fragment fragment : fragments) {
        if (fragment instanceof RetainableNonConfigInstanceFragment) {
          nonConfigInstances.put(getFragmentKey(fragment), ((RetainableNonConfigInstanceFragment) fragment).onRetainNonConfigInstance());
        }
      }
    }

    return nonConfigInstances;
  }

  /**
   * A null tag becomes the text "null": class a.B with no tag and id 7 gives "a.Bnull7". Two
   * fragments with the same key share one map entry, and the last one stored wins.
   */
  private String getFragmentKey(Fragment fragment) {
    return fragment.getClass().getName() + fragment.getTag() + fragment.getId();
  }

  @Override
  protected void onStart() {
    super.onStart();
    ApplicationStateMonitor.getInstance().activityStarted();
  }

  @Override
  protected void onStop() {
    super.onStop();
    ApplicationStateMonitor.getInstance().activityStopped();
  }
}
