/*
 * Builds leaf page fragments for a list of ids and leaves the id-to-view mapping to subclasses
 * through createModel.
 */
package com.ixtatia.mm.android.view.leafpagetemplate.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.ixtatia.mm.android.view.leafpagetemplate.view.MmLeafScreenActivity;
import com.ixtatia.mm.android.view.leafpagetemplate.view.MmRootLeafPageFragment;

import java.util.ArrayList;
import java.util.List;

public abstract class MmRootLeafScreenFactory {

    private MmRootLeafPageFragment createFragment(Context context, Integer fragmentId) {
        // The fragment exists before createModel so it can be handed to the presenter. The content
        // view and presenter are attached only after the model returns.
        MmRootLeafPageFragment fragment = new MmRootLeafPageFragment();
        LeafPageFragmentModel model = createModel(context, fragment, fragmentId);
        fragment.setContentView(model.getContentView());
        fragment.setPresenter(model.getPresenter());
        return fragment;
    }

    protected abstract LeafPageFragmentModel createModel(Context context, MmRootLeafPageFragment fragment, Integer fragmentId);

    public Intent createIntent(Activity callingActivity, List<Integer> fragmentIds) {
        return MmLeafScreenActivity.start(callingActivity, fragmentIds);
    }

    public List<MmRootLeafPageFragment> createFragments(Context context, List<Integer> fragmentIds) {
        List<MmRootLeafPageFragment> fragments = new ArrayList<>();
        // Order follows the id list, and duplicates give separate fragments. An empty list gives
        // an empty result, and an id that createModel rejects aborts the whole call.
        for (Integer fragmentId : fragmentIds) {
            fragments.add(createFragment(context, fragmentId));
        }
        return fragments;
    }
}
