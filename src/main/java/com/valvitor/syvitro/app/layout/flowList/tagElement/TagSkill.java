/*
 * Makes a removable floating tag for a skill, titled with the skill's value.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.data.entities.IEntity;
import com.valvitor.syvitro.data.entities.Skill;
import com.valvitor.syvitro.data.entities.SkillObject;

public class TagSkill extends BaseTagElement<IEntity> {
    protected TagSkill(IEntity data, Context context, boolean isClickEnabled) {
        super(data, context, isClickEnabled);
    }

    public static TagSkill get(SkillObject data, Context context) {
        // The tag is built from the object's skill entity, and loadTitle casts that entity to
        // Skill, so anything else passed to the constructor fails with a ClassCastException.
        return new TagSkill(data.skill, context, true);
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.template_tag_floating_cancellable_element;
    }

    @Override
    public void loadTitle(Context context, IEntity data) {
        title = ((Skill) data).getValue();
    }
}
