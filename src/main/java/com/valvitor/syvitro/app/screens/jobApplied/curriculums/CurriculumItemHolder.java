/*
 * Holds one CV row of the applied-job list. The row binding gets this holder, so a row click calls
 * onItemClick, which emits the bound CV file and its current adapter position to the registered
 * observer, if there is one. The emission is built on the io scheduler and delivered on the main
 * thread. setData shows the file name as the title, and setSelected updates the selection flag at
 * once.
 */
package com.valvitor.syvitro.app.screens.jobApplied.curriculums;

import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.valvitor.syvitro.data.entities.CurriculumFile;
import com.valvitor.syvitro.databinding.RowCvJobAppliedBinding;

import org.jetbrains.annotations.NotNull;

import rx.Observable;
import rx.Observer;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

public class CurriculumItemHolder extends RecyclerView.ViewHolder {

    /**
     * Pairs a clicked CV file with its adapter position at the moment of the click.
     */
    public static class CVHolderData {

        public CurriculumFile curriculumFile;
        public int position;

        public CVHolderData(CurriculumFile curriculumFile, int position) {
            this.curriculumFile = curriculumFile;
            this.position = position;
        }
    }

    private CurriculumFile data;
    private Observer<CVHolderData> observer;
    private final RowCvJobAppliedBinding binding;

    public CurriculumItemHolder(@NotNull View itemView) {
        super(itemView);
        binding = RowCvJobAppliedBinding.bind(itemView);
        binding.setHolder(this);
    }

    public void observe(Observer<CVHolderData> observer) {
        this.observer = observer;
    }

    public void onItemClick(){
        if (observer != null) {
            // getAdapterPosition is read at click time, so it can be RecyclerView.NO_POSITION (-1)
            // while the row is being removed.
            Observable.just(new CVHolderData(data, getAdapterPosition()))
                    .subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .onErrorResumeNext(Observable.empty()) // errors are swallowed
                    .subscribe(observer);
        }
    }

    public void setData(CurriculumFile data) {
        this.data = data;
        if (binding != null && data != null) {
            binding.setTitle(data.fileName);
        }
    }

    public void setSelected(boolean isSelected){
        if (binding != null) {
            binding.setSelected(isSelected);
            // Pending bindings run now, so the selection shows immediately instead of on the next
            // binding pass.
            binding.executePendingBindings();
        }
    }
}
