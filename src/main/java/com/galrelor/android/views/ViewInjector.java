package com.galrelor.android.views;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;

import androidx.appcompat.app.AppCompatDelegate;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * ViewInjector can be used to inject custom views into layout inflation.
 * A view is created as follows:
 * 1. call {@link ViewInjectorFactory} to create the view. if a view is returned, use it, otherwise
 * 2. inflate the view using {@link AppCompatDelegate}
 */
public class ViewInjector
{

    /**
     * Process-wide. While it is null, every view comes from the AppCompat delegate.
     */
    private static ViewInjectorFactory sFactory;

    public static void setViewInjectorFactory(ViewInjectorFactory factory) {
        sFactory = factory;
    }

    /**
     * ViewInjectorFactory is responsible to provide a single API to create a view from resources
     * You can use this factory to create any view that you want to inject to AppCompat created views
     */
    public interface ViewInjectorFactory
    {
        @Nullable
        View createInjectedView(View parent, String name, @NotNull Context context, @NotNull AttributeSet attrs);
    }

    static View createView(AppCompatDelegate delegate, View parent, String name,
                    @NotNull Context context, @NotNull AttributeSet attrs)
    {
        // The injected factory gets first pick, and a null result falls back to AppCompat
        // inflation.
        View createdViewByFactory = createInjectedView(parent, name, context, attrs);

        if (createdViewByFactory != null)
        {
            return createdViewByFactory;
        }

        return delegate.createView(parent, name, context, attrs);
    }

    static View createInjectedView(View parent, String name,
                                          @NotNull Context context, @NotNull AttributeSet attrs) {
        if (sFactory != null) {
            return sFactory.createInjectedView(parent, name, context, attrs);
        }
        return null;
    }

    public static void injectViewInflaterFactory(final Context context, final AppCompatDelegate delegate)
    {
        final LayoutInflater layoutInflater = LayoutInflater.from(context);
        // A LayoutInflater accepts only one factory and throws if one is already set. This must
        // run before anything else installs one on the inflater for this context.
        layoutInflater.setFactory2(new LayoutInflater.Factory2()
        {
            @Override
            public View onCreateView(final View parent, @NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs)
            {
                return ViewInjector.createView(delegate, parent, name, context, attrs);
            }

            @Override
            public View onCreateView(@NotNull String name, @NotNull Context context, @NotNull AttributeSet attrs)
            {
                // This overload has no parent view, so null is passed on.
                return ViewInjector.createView(delegate, null, name, context, attrs);
            }
        });
    }
}
