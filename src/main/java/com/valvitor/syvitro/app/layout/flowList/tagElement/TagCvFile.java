/*
 * Shows a CV file row whose title is the file name. The principal flag decides which of two title
 * views is visible: the tag_by_default layout for the principal file, the plain tag_title
 * otherwise.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.CvFile;

public class TagCvFile extends BaseTagElement<CvFile> {
    boolean isByDefault;

    protected TagCvFile(CvFile data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    public static TagCvFile get(CvFile data, Context context) {
        return new TagCvFile(data, context, true);
    }

    @Override
    protected void setTitleOnView(View view) {
        // Both title views get the same text, so the name is right whichever one
        // initializeTagContent leaves visible.
        super.setTitleOnView(view);
        TextView title = (TextView) view.findViewById(R.id.tag_title_default);
        title.setText(getTitle());
    }

    @Override
    public void loadTitle(Context context, CvFile data) {
        this.title = data.getFileName();
    }

    @Override
    protected void configureTag(Context context, CvFile data) {
        super.configureTag(context, data);
        // The flag is read from the entity only here; setIsPrincipal changes the tag alone and
        // takes effect the next time content is bound.
        this.isByDefault = data.isPrincipal();
    }

    @Override
    public void initializeTagContent(View view) {
        super.initializeTagContent(view);
        View layoutByDefault = view.findViewById(R.id.tag_by_default);
        View layoutNotByDefault = view.findViewById(R.id.tag_title);

        layoutByDefault.setVisibility(isByDefault  ? View.VISIBLE : View.GONE);
        layoutNotByDefault.setVisibility(isByDefault ? View.GONE : View.VISIBLE);
    }

    public boolean isPrincipal() {
        return isByDefault;
    }

    public void setIsPrincipal(boolean newValue) {
        this.isByDefault = newValue;
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.row_cv_file;
    }
}
