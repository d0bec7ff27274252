/*
 * A staff search factory whose view header is a data-binding header, inflated on first request and
 * cached. Row building comes from StaffSearchViewFactory, and this class has no list header, list
 * footer or header items.
 */
package com.galrelor.express.ui.factories;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.Nullable;

import com.galrelor.express.arch.eventqueue.EventQueue;
import com.galrelor.express.databinding.ViewSubstituteClassStaffHeaderBinding;
import com.galrelor.mbbizsdk.models.soap.DataModel;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class SubstituteStaffSearchViewFactory extends StaffSearchViewFactory {

    @Nullable private ViewSubstituteClassStaffHeaderBinding header;

    public SubstituteStaffSearchViewFactory(Context context) {
        super(context);
    }

    /**
     * Overridden as no-ops, like the parent's version.
     */
    @Override
    public void addItemsToListHeader(List<? extends DataModel> items, EventQueue eventQueue) {
    }

    @Override
    public void clearItemsFromListHeader() {
    }

    /**
     * Inflated once from the context with no parent, then cached, so everything bound on the
     * returned binding affects the same header view that getViewHeader returns.
     */
    public @NotNull ViewSubstituteClassStaffHeaderBinding getHeaderBinding() {
        if (header == null)
            header = ViewSubstituteClassStaffHeaderBinding.inflate(LayoutInflater.from(context));
        return header;
    }

    @Override
    public ViewGroup getViewHeader(EventQueue eventQueue) {
        return (ViewGroup) getHeaderBinding().getRoot();
    }

    @Override
    public ViewGroup getListHeader(EventQueue eventQueue) {
        return null;
    }

    @Override
    public ViewGroup getListFooter(EventQueue eventQueue) {
        return null;
    }
}
