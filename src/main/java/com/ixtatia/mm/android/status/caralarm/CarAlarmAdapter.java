/*
 * Builds the car alarm pager's pages from the activation phenotype and the last alarm time. The
 * constructor fixes the page count once through configurePages, and getItem then creates a new
 * fragment for each request based on that count and fragmentMode.
 */
package com.ixtatia.mm.android.status.caralarm;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentStatePagerAdapter;

import com.ixtatia.mm.android.features.json.Phenotype;
import com.ixtatia.mm.android.status.caralarm.model.CarAlarmViewModel;

public class CarAlarmAdapter extends FragmentStatePagerAdapter {

	private CarAlarmViewModel viewModel;
	private Phenotype phenotype;
	private int pageCount;
	private int fragmentMode;
	private String vehicleId;
	
	public CarAlarmAdapter(FragmentManager fm, int selectedPosition, CarAlarmViewModel viewModel, Phenotype phenotype, String vehicleId) {
		super(fm);
		this.fragmentMode = selectedPosition;
		this.viewModel = viewModel;
		this.phenotype = phenotype;
		this.vehicleId = vehicleId;
		configurePages();
	}

	// fragmentMode: 0 = alarm status page, 1 = last alarm page, -1 = no page
	private void configurePages() {
		boolean isActivated = isActivated();
		boolean hasAlarm = hasLastAlarm();

		// When both flags hold, there are two pages and fragmentMode keeps the passed
		// selectedPosition, which getItem does not read in that case.
		if (isActivated && hasAlarm) {
			pageCount = 2;
		} else if (isActivated) {
			pageCount = 1;
			fragmentMode = 0;
		} else if (hasAlarm) {
			pageCount = 1;
			fragmentMode = 1;
		} else {
			pageCount = 0;
			fragmentMode = -1;
		}
	}

	@Override
	public Fragment getItem(int position) {
		// With two pages, position 0 is the status fragment with its flag set to true, and any
		// other position is the last-alarm fragment.
		if (pageCount == 2) {
			if (position == 0) {
				return CarAlarmStatusFragment.newInstance(vehicleId, true);
			}
			return new LastCarAlarmFragment();
		}

		if (fragmentMode == 0) {
			return CarAlarmStatusFragment.newInstance(vehicleId, false);
		} else if (fragmentMode == 1) {
			return new LastCarAlarmFragment();
		}
		// Reached only when fragmentMode is -1, which is when getCount is 0 and the pager asks for
		// no item.
		return null;
	}

	@Override
	public int getCount() {
		return pageCount;
	}

	protected boolean hasLastAlarm() {
		// getValidOrDefault is given 0, and a result of 0 counts as no last alarm; the ACTIVATED
		// check is evaluated first.
		return phenotype == Phenotype.ACTIVATED && viewModel.getCarAlarmLastTime().getValidOrDefault(0) != 0;
	}

	protected boolean isActivated() {
		return phenotype == Phenotype.ACTIVATED;
	}
}
