/*
 * Sets a ClassListFragment's binding and componentFactory fields from outside the fragment. Each
 * method writes one field directly, which requires those fields to be visible within this package.
 */
package app.reserve;

import app.ui.components.ComponentViewFactory;

public final class ClassListFragmentMembersInjector {
    public static void injectBinding(ClassListFragment instance, ClassListFragmentBinding binding) {
        instance.binding = binding;
    }

    public static void injectComponentFactory(ClassListFragment instance, ComponentViewFactory componentFactory) {
        instance.componentFactory = componentFactory;
    }
}
