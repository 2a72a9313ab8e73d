/*
 * Gives a list module a ListView by resource id, its host Activity, and event tracking.
 */
package com.valvitor.syvitro.app.editor;

import android.app.Activity;
import android.widget.ListView;

import com.valvitor.syvitro.app.services.IEventTrackeable;

public interface ICurriculumListModulePresentationModel extends IEventTrackeable {
    ListView getListView(int idListView);
    Activity getActivity();
}
