/*
 * Chooses the status bullet drawable for one step of a status list by comparing that step's status
 * id with the current top status id. buildIcon finds the bullet_status ImageView in the given row
 * and passes it to one of four setters. Those setters read the drawable ids from the protected
 * fields, which subclasses assign.
 */
package com.valvitor.syvitro.app.jobApplication;

import android.view.View;
import android.widget.ImageView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.crosscutting.enums.JobApplicationStatus;

public class BulletResolver implements IBulletResolver {
	
	/**
	 * Drawable resource ids; they stay 0 unless a subclass sets them, and setBackgroundResource(0)
	 * clears the background.
	 */
	protected int BULLET_APPLIED;
	protected int BULLET_CV_SEEN;
	protected int BULLET_IN_PROCESS;
	protected int BULLET_FINALIST;
	protected int BULLET_DISCARDED;
	protected int BULLET_OLD;
	protected int BULLET_FUTURE;
	
	@Override
	public void buildIcon(View view, int itemStatusId, int topStatusId) {
		
		ImageView icon = (ImageView) view.findViewById(R.id.bullet_status);
		JobApplicationStatus status = JobApplicationStatus.fromValue(itemStatusId);

		// Order matters: a step equal to the top keeps its own bullet even if finished, a finished
		// top makes every other step discarded, and otherwise item 2 under top 3 is old and item 4
		// is future.
		if (itemStatusId == topStatusId) {
			buildActualStatus(icon, status);
		}
		else if(topStatusId == JobApplicationStatus.DiscardedOrFinished.getValue()){
			buildFinishedStatus(icon);
		}
		else if (itemStatusId < topStatusId) {
			buildOldStatus(icon);
		}
		else if(itemStatusId > topStatusId){
			buildFutureStatus(icon);
		}

	}
	
	private void buildActualStatus(ImageView iconView, JobApplicationStatus status){
		if(iconView==null || status==null)
			return;
		switch (status) {
			case Applied:
				iconView.setBackgroundResource(BULLET_APPLIED);
				break;
			case HasBeenSeen:
				iconView.setBackgroundResource(BULLET_CV_SEEN);
				break;
			case InProgress:
				iconView.setBackgroundResource(BULLET_IN_PROCESS);
				break;
			case Finalist:
				iconView.setBackgroundResource(BULLET_FINALIST);
				break;
			case DiscardedOrFinished:
				iconView.setBackgroundResource(BULLET_DISCARDED);
				break;
		}
	}

	private void buildOldStatus(ImageView iconView){
		if(iconView==null)
			return;
		iconView.setBackgroundResource(BULLET_OLD);
	}

	private void buildFutureStatus(ImageView iconView){
		if(iconView==null)
			return;
		iconView.setBackgroundResource(BULLET_FUTURE);
	}

	private void buildFinishedStatus(ImageView iconView){
		if(iconView==null)
			return;
		iconView.setBackgroundResource(BULLET_DISCARDED);
	}
}
