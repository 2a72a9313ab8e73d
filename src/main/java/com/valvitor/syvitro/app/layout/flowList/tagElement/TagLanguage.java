/*
 * Shows a Language as a removable floating tag whose title is the language value followed by its
 * level value, separated by a space.
 */
package com.valvitor.syvitro.app.layout.flowList.tagElement;

import android.content.Context;

import com.valvitor.syvitro.R;
import com.valvitor.syvitro.domain.entities.Language;

public class TagLanguage extends BaseTagElement<Language> {

    protected TagLanguage(Language object, Context context, boolean canRemove) {
        super(object, context, canRemove);
    }

    public static TagLanguage get(Language language, Context context) {
        // The factory always passes canRemove as true, so tags built through it can be cancelled.
        return new TagLanguage(language, context, true);
    }

    @Override
    public void loadTitle(Context context, Language element) {
        title = element.language.getValue() + " " + element.languageLevel.getValue();
    }

    @Override
    public int getTagLayoutId() {
        return R.layout.template_tag_floating_cancellable_element;
    }

}
