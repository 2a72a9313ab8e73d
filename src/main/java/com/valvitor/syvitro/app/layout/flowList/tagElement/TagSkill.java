package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.IEntity;
import com.valvitor.syvitro.data.entities.SkillObject;

public class TagSkill extends BaseTagElement<IEntity> {
    protected TagSkill(IEntity data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    /**
     * Always returns null; callers must not dereference the result.
     */
    public static TagSkill get(SkillObject data, Context context) {
        return null;
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.template_tag_floating_cancellable_element;
    }

    @Override
    public void loadTitle(Context context, IEntity data) {

    }
}
