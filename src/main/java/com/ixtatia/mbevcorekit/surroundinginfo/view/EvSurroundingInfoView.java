/*
 * Lays out up to four facility tiles from a presenter's key list. refreshItems uses the key count
 * to choose how many tiles to fill. bindItems gives each tile the model for the key at its index,
 * or null, and binds it. setItemVisibilities always shows the first tile and hides the unused
 * ones. The presenter must be set with setSurroundingInfoPresenter before refreshItems does
 * anything, and keys past the fourth are never shown.
 */
package com.ixtatia.mbevcorekit.surroundinginfo.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.ixtatia.mbevcorekit.R;
import com.ixtatia.mbevcorekit.surroundinginfo.presenter.EvSurroundingInfoPresenter;

import java.util.ArrayList;

public class EvSurroundingInfoView extends LinearLayout {

    private EvSurroundingInfoPresenter presenter;

    private EvSurroundingInfoItemView firstItem;
    private EvSurroundingInfoItemView secondItem;
    private EvSurroundingInfoItemView thirdItem;
    private EvSurroundingInfoItemView fourthItem;

    public EvSurroundingInfoView(Context context) {
        super(context);
        initViews();
    }

    public EvSurroundingInfoView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initViews();
    }

    public EvSurroundingInfoView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initViews();
    }

    /**
     * INVISIBLE keeps each unused tile's layout space, so the filled tiles keep their positions
     * whatever the count.
     */
    private void setItemVisibilities(int second, int third, int fourth) {
        firstItem.setVisibility(VISIBLE);
        secondItem.setVisibility(second);
        thirdItem.setVisibility(third);
        fourthItem.setVisibility(fourth);
    }

    private void bindItems(boolean isShowSecond, boolean isShowThird, boolean isShowFourth) {
        // If no key resolves, no tile is rebound, yet refreshItems still applies visibilities, so
        // tiles keep whatever they showed before.
        if (presenter != null && presenter.hasAvailableInfo()) {
            ArrayList<String> infoKeys = presenter.getInfoKeys();
            if (infoKeys != null && infoKeys.size() > 0) {
                // The tile index equals the key index. A key that does not resolve gives its tile
                // a null model, which bindDetail skips.
                firstItem.setSurroundingInfoDetail(presenter.findModel(infoKeys.get(0)));
                // The size checks guard get(), although refreshItems passes true only when enough
                // keys exist.
                secondItem.setSurroundingInfoDetail(isShowSecond && infoKeys.size() >= 2 ? presenter.findModel(infoKeys.get(1)) : null);
                thirdItem.setSurroundingInfoDetail(isShowThird && infoKeys.size() >= 3 ? presenter.findModel(infoKeys.get(2)) : null);
                fourthItem.setSurroundingInfoDetail(isShowFourth && infoKeys.size() >= 4 ? presenter.findModel(infoKeys.get(3)) : null);
            }
            firstItem.bindDetail();
            secondItem.bindDetail();
            thirdItem.bindDetail();
            fourthItem.bindDetail();
        }
    }

    private void initViews() {
        View root = LinearLayout.inflate(getContext(), R.layout.ev_surrounding_info_view, this);
        firstItem = root.findViewById(R.id.surrounding_info_item1);
        secondItem = root.findViewById(R.id.surrounding_info_item2);
        thirdItem = root.findViewById(R.id.surrounding_info_item3);
        fourthItem = root.findViewById(R.id.surrounding_info_item4);
    }

    public void refreshItems() {
        if (presenter == null || presenter.getInfoKeys() == null || presenter.getInfoKeys().isEmpty())
            return;
        int keyNum = presenter.getInfoKeys().size();
        // Example: with 3 keys, tiles one to three are bound and the fourth is INVISIBLE. With 6
        // keys, the default branch shows the first four keys.
        switch (keyNum) {
            case 1:
                bindItems(false, false, false);
                setItemVisibilities(INVISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 2:
                bindItems(true, false, false);
                setItemVisibilities(VISIBLE, INVISIBLE, INVISIBLE);
                break;
            case 3:
                bindItems(true, true, false);
                setItemVisibilities(VISIBLE, VISIBLE, INVISIBLE);
                break;
            default:
                bindItems(true, true, true);
                setItemVisibilities(VISIBLE, VISIBLE, VISIBLE);
        }
    }

    public void setSurroundingInfoPresenter(EvSurroundingInfoPresenter presenter) {
        this.presenter = presenter;
    }
}
