/*
 * Pairs a tag with a builder that produces a Fragment, exposed as a FragmentDescriptor. Only the
 * builder is null-checked, so the tag may be null.
 */
package unnamed;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.Fragment;

public final class FragmentSpec implements FragmentDescriptor {
    public final String tag;
    public final DialogBuilder<Fragment> fragmentBuilder;

    public final String getTag() {
        return this.tag;
    }

    public FragmentSpec(String tag, DialogBuilder<? extends Fragment> fragmentBuilder) {
        Intrinsics.checkParameterIsNotNull(fragmentBuilder, "fragmentBuilder");
        this.tag = tag;
        // The cast widens the wildcard so that getFragmentBuilder exposes a builder typed to plain
        // Fragment.
        this.fragmentBuilder = (DialogBuilder<Fragment>) fragmentBuilder;
    }

    public final DialogBuilder<Fragment> getFragmentBuilder() {
        return this.fragmentBuilder;
    }
}
