/*
 * Resolves this module's three data-binding layouts. getDataBinder turns an R.layout id into a
 * local code through INTERNAL_LAYOUT_ID_LOOKUP, checks the root view's tag against the expected
 * string and constructs the matching binding class. getLayoutId maps a tag string back to its
 * layout id, and convertBrIdToString maps an id from its own seven-entry table to a variable name.
 * collectDependencies returns two further mappers, and ids or tags not in the lookups yield null
 * or 0 rather than an error.
 */
package com.galrelor.android.pas;

import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galrelor.android.pas.databinding.FragmentPickASpotBindingImpl;
import com.galrelor.android.pas.databinding.ViewLayoutDescriptionBindingImpl;
import com.galrelor.android.pas.databinding.ViewSpotControlBindingImpl;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class DataBinderMapperImpl extends DataBinderMapper {

  private static final int LAYOUT_FRAGMENTPICKASPOT = 1;

  private static final int LAYOUT_VIEWLAYOUTDESCRIPTION = 2;

  private static final int LAYOUT_VIEWSPOTCONTROL = 3;

  /**
   * SparseIntArray.get returns 0 for a missing key, so the local codes start at 1 and a result of
   * 0 means the layout is not one of these three.
   */
  private static final SparseIntArray INTERNAL_LAYOUT_ID_LOOKUP = new SparseIntArray(3);

  static {
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.fragment_pick_a_spot, LAYOUT_FRAGMENTPICKASPOT);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_layout_description, LAYOUT_VIEWLAYOUTDESCRIPTION);
    INTERNAL_LAYOUT_ID_LOOKUP.put(R.layout.view_spot_control, LAYOUT_VIEWSPOTCONTROL);
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View view, int layoutId) {
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = view.getTag();
      // A known layout without a tag throws instead of returning null.
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_FRAGMENTPICKASPOT: {
          // Only this exact tag string is accepted; any other tag on a known layout throws
          // IllegalArgumentException naming the layout and the tag received.
          if("layout/fragment_pick_a_spot_0".equals(tag)) {
            return new FragmentPickASpotBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for fragment_pick_a_spot is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWLAYOUTDESCRIPTION: {
          if("layout/view_layout_description_0".equals(tag)) {
            return new ViewLayoutDescriptionBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_layout_description is invalid. Received: " + tag);
        }
        case  LAYOUT_VIEWSPOTCONTROL: {
          if("layout/view_spot_control_0".equals(tag)) {
            return new ViewSpotControlBindingImpl(component, view);
          }
          throw new IllegalArgumentException("The tag for view_spot_control is invalid. Received: " + tag);
        }
      }
    }
    return null;
  }

  @Override
  public ViewDataBinding getDataBinder(DataBindingComponent component, View[] views,
      int layoutId) {
    // This overload never builds a binding: after the tag check it returns null for every input,
    // so these layouts bind only through the single-view method.
    if(views == null || views.length == 0) {
      return null;
    }
    int localizedLayoutId = INTERNAL_LAYOUT_ID_LOOKUP.get(layoutId);
    if(localizedLayoutId > 0) {
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
    }
    return null;
  }

  @Override
  public int getLayoutId(String tag) {
    if(tag == null) {
      return 0;
    }
    // Reverse of the tag check, e.g. "layout/view_spot_control_0" gives
    // R.layout.view_spot_control; an unknown tag gives 0.
    Integer tmpVal = InnerLayoutIdLookup.sKeys.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  @Override
  public List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(2);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    result.add(new com.galrelor.view.ktx.DataBinderMapperImpl());
    return result;
  }

  @Override
  public String convertBrIdToString(int localizedId) {
    return InnerBrLookup.sKeys.get(localizedId);
  }

  private static class InnerBrLookup {
    /**
     * Ids are local to this table, so BR's id for error, 21, finds no entry here and
     * convertBrIdToString returns null.
     */
    static final SparseArray<String> sKeys = new SparseArray<String>(7);

    static {
      sKeys.put(0, "_all");
      sKeys.put(1, "error");
      sKeys.put(2, "loading");
      sKeys.put(3, "roomLayoutDescription");
      sKeys.put(4, "roomLayoutName");
      sKeys.put(5, "title");
      sKeys.put(6, "viewState");
    }
  }

  private static class InnerLayoutIdLookup {
    /**
     * Keys must match the tag strings checked in getDataBinder; a layout added in one place but
     * not the other resolves in one direction only.
     */
    static final HashMap<String, Integer> sKeys = new HashMap<String, Integer>(3);

    static {
      sKeys.put("layout/fragment_pick_a_spot_0", com.galrelor.android.pas.R.layout.fragment_pick_a_spot);
      sKeys.put("layout/view_layout_description_0", com.galrelor.android.pas.R.layout.view_layout_description);
      sKeys.put("layout/view_spot_control_0", com.galrelor.android.pas.R.layout.view_spot_control);
    }
  }
}
