/*
 * Drives the candidate CV screens and the older curriculum editor under Robolectric, checking what
 * each screen shows and what the backend store holds afterwards. Each test logs in through myCv or
 * legacyHub, taps views, and moves between activities with next, which starts the activity the
 * screen asked for, and back, which hands the child's result to its parent. The request field is
 * shared by those two helpers, so back must follow the next call that opened the same child.
 * Screen checks read texts, which joins every visible TextView's text followed by a bar in
 * view-tree order, so assertions can match runs of neighbouring texts.
 */
package com.valvitor.syvitro;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.support.design.widget.FloatingActionButton;
import android.support.v4.app.DialogFragment;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.AutoCompleteTextView;
import android.widget.CheckBox;
import android.widget.DatePicker;
import android.widget.EditText;
import android.widget.ImageButton;
import android.widget.ListView;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.auth.PhoneAuthProvider;
import com.google.gson.JsonObject;
import com.valvitor.syvitro.app.activities.AddEducationActivity;
import com.valvitor.syvitro.app.activities.AddSkillsActivity;
import com.valvitor.syvitro.app.activities.DetailCvFileActivity;
import com.valvitor.syvitro.app.activities.EditCurriculumActivity;
import com.valvitor.syvitro.app.activities.EditLanguageActivity;
import com.valvitor.syvitro.app.activities.EditPersonalInfoActivity;
import com.valvitor.syvitro.app.activities.AddJobExperienceActivity;
import com.valvitor.syvitro.app.activities.UpdateJobExperienceActivity;
import com.valvitor.syvitro.app.screens.curriculum.CVActivity;
import com.valvitor.syvitro.app.screens.curriculum.education.CVEducationActivity;
import com.valvitor.syvitro.app.screens.curriculum.jobExperience.CVJobExperienceActivity;
import com.valvitor.syvitro.app.screens.curriculum.languages.CVLanguagesActivity;
import com.valvitor.syvitro.app.screens.curriculum.skills.CVSkillsActivity;
import com.valvitor.syvitro.app.webviewActivities.WebViewUploadCvActivity;
import com.valvitor.syvitro.backend.Store;
import com.valvitor.syvitro.crosscutting.customViews.DropDownDialog;
import com.valvitor.syvitro.crosscutting.enums.Dictionary;
import com.valvitor.syvitro.crosscutting.settings.SettingsService;
import com.valvitor.syvitro.data.entities.KeyValuePair;
import com.valvitor.syvitro.domain.events.DictionaryLoadedEvent;
import com.yalantis.ucrop.UCrop;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.util.ReflectionHelpers;

import java.io.File;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

/** CV jobs C1-C16 from the screens the app opens, against the backend replacement, and the rules they rest on. */
public class CvTest extends AppTest {

    /**
     * Checks the order of the CV sections by matching the start of the joined screen text:
     * headings come from string resources, while names, titles and years are the seeded record's
     * literal values.
     */
    @Test
    public void c1_myCvShowsEverySection() throws Exception {
        // myCv returns only once the seeded CV file name is on screen.
        CVActivity cv = myCv();
        String t = texts(cv);
        // startsWith rather than equals lets anything after the skills card vary; passing t as the
        // message prints the whole screen text when the check fails.
        assertTrue(t, t.startsWith("Mi currículum|Ana García|Administrativo|" + cv.getString(R.string.cv_title_experiences) + "|Administrativo en Gestoría Martín|2013 - Actualidad|"
                + cv.getString(R.string.cv_title_educations) + "|Administración de empresas|2008 - 2012|" + cv.getString(R.string.text_title_edit_language) + "|Español - Nativo|Inglés - Intermedio|"
                + cv.getString(R.string.text_title_edit_skills) + "|Excel|Atención al cliente|Contabilidad|"));
    }

    @Test
    public void c2_editPersonalInformation() throws Exception {
        // Edits the surname, then checks that the change reaches both the CV header and the stored
        // record while untouched fields keep their values.
        CVActivity cv = myCv();
        cv.findViewById(R.id.profile_edit_modify).performClick();
        EditPersonalInfoActivity form = next(cv, EditPersonalInfoActivity.class);
        EditText surname = form.findViewById(R.id.frm_surname);
        // The form fills its fields after it opens, so the test waits for the loaded surname
        // before replacing it.
        waitFor(() -> "García López".equals(surname.getText().toString()));
        Spinner types = form.findViewById(R.id.spinner_identification_type);
        // A count above one is taken to mean the identification types have arrived.
        waitFor(() -> types.getCount() > 1);
        // One more idle lets any selection posted after the list filled run before the selected
        // item is read.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("DNI", types.getSelectedItem().toString());
        surname.setText("García Ruiz");
        form.findViewById(R.id.btn_submit).performClick();
        // After back, the CV screen gets the form's result and shows the new surname in its
        // header.
        back(cv, form);
        waitFor(() -> texts(cv).startsWith("Mi currículum|Ana García Ruiz|Administrativo|"));
        // CA0001 is the seeded candidate's key in the store; the next asserts cover the changed
        // surname and three fields the form did not touch.
        JsonObject ana = backend.store().candidates.get("CA0001");
        assertEquals("García Ruiz", Store.s(ana, "surname"));
        assertEquals(1, ana.get("ninTypeId").getAsInt());
        assertEquals("{\"Key\":1,\"Value\":\"Administrativo\"}", ana.get("desiredPosition").toString());
        assertEquals("Madrid", Store.s(ana.getAsJsonObject("address").getAsJsonObject("city"), "Value"));
    }

    @Test
    public void c3_changeProfilePhoto() throws Exception {
        // Picks an image through the photo option list, answers the picker and the crop step, then
        // waits for the upload to reach the store.
        CVActivity cv = myCv();
        cv.findViewById(R.id.profile_edit_modify).performClick();
        EditPersonalInfoActivity form = next(cv, EditPersonalInfoActivity.class);
        // Storage permissions are granted on the shadow application before the photo tap, so the
        // option list can open.
        shadowOf(form.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.WRITE_EXTERNAL_STORAGE);
        form.findViewById(R.id.profile_image).performClick();
        // The photo tap shows an AlertDialog with a list; the option at position 1 is the one
        // after which the form starts the activity answered below.
        ListView options = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        options.performItemClick(null, 1, 1);
        File png = new File(form.getCacheDir(), "foto.png");
        // The picked file gets real PNG bytes so the form has a readable image at that URI.
        Files.write(png.toPath(), PNG);
        // The first started activity is the picker; answering it with RESULT_OK and the file URI
        // makes the form start the crop activity, read next.
        shadowOf(form).receiveResult(shadowOf(form).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(png)));
        Intent crop = shadowOf(form).getNextStartedActivity();
        Uri cropped = crop.getParcelableExtra(UCrop.EXTRA_OUTPUT_URI);
        // The image is written to the output URI named in the crop intent, and that same URI is
        // sent back as the crop result.
        Files.write(new File(cropped.getPath()).toPath(), PNG);
        shadowOf(form).receiveResult(crop, Activity.RESULT_OK, new Intent().putExtra(UCrop.EXTRA_OUTPUT_URI, cropped));
        JsonObject ana = backend.store().candidates.get("CA0001");
        // The upload has finished once the candidate has a "_photo" entry and its "photo" value
        // equals the locally stored user_profile_photo_path setting.
        waitFor(() -> ana.has("_photo") && ana.get("photo").getAsString().equals(App.settingsService.getStoredParamString("user_profile_photo_path")));
    }

    @Test
    public void c4_pickPrefixAndVerifyPhone() throws Exception {
        // Clearing the callbacks first means the wait below sees only callbacks set by this test's
        // verify tap.
        PhoneAuthProvider.getInstance().callbacks = null;
        CVActivity cv = myCv();
        cv.findViewById(R.id.profile_edit_modify).performClick();
        EditPersonalInfoActivity form = next(cv, EditPersonalInfoActivity.class);
        EditText phone = form.findViewById(R.id.frm_phone_1);
        // Waits for the seeded first phone number before touching the prefix.
        waitFor(() -> "600123456".equals(phone.getText().toString()));
        form.findViewById(R.id.prefix_button1).performClick();
        // The prefix list lives in a dialog fragment tagged "prefix_dialog" whose view exists only
        // after the fragment is shown; the callable returns null until the Colombia row is found,
        // so waitFor can poll it.
        Callable<View> colombia = () -> {
            DialogFragment d = (DialogFragment) form.getSupportFragmentManager().findFragmentByTag("prefix_dialog");
            View root = d == null ? null : d.getView();
            return root == null ? null : views(root, TextView.class).stream().filter(t -> "Colombia (+57)".contentEquals(t.getText())).findFirst().orElse(null);
        };
        waitFor(() -> colombia.call() != null);
        colombia.call().performClick();
        // The chosen prefix shows as country code plus dialling code, not the full country name.
        assertEquals("CO (+57)", ((TextView) form.findViewById(R.id.prefix_button1)).getText().toString());

        form.findViewById(R.id.verify_phone_1).performClick();
        // The verify tap sets the callbacks; the test then completes verification directly with a
        // credential instead of waiting for a code.
        waitFor(() -> PhoneAuthProvider.getInstance().callbacks != null);
        PhoneAuthProvider.getInstance().callbacks.onVerificationCompleted(PhoneAuthProvider.getCredential("id", "123456"));
        JsonObject phone1 = backend.store().candidates.get("CA0001").getAsJsonObject("phone1");
        // The store marks the number through phone1's "iv" flag once the check request arrives.
        waitFor(() -> Store.b(phone1, "iv"));
        assertTrue(!form.findViewById(R.id.verify_phone_1).isEnabled());
        // The check request joins the chosen prefix and the number with a dash, which proves the
        // picked prefix is what gets verified.
        assertTrue(backend.requests().stream().anyMatch(q -> q.path.equals("/v1/pv/check") && q.body.contains("\"ph\":\"+57-600123456\"")));
    }

    /** A 1x1 PNG. */
    static final byte[] PNG = java.util.Base64.getDecoder().decode(
            "iVBORw0KGgoAAAANSUhEUgAAAAEAAAABCAYAAAAfFcSJAAAADUlEQVR42mNk+M9QDwADhgGAWjR9awAAAABJRU5ErkJggg==");

    @Test
    public void c5_addAnEducation() throws Exception {
        // Adds an education through the new form and checks the card line, its years and the
        // stored institution.
        CVActivity cv = myCv();
        // The first floating action button inside the educations card is its add button.
        views(cv.findViewById(R.id.container_educations), FloatingActionButton.class).get(0).performClick();
        CVEducationActivity form = next(cv, CVEducationActivity.class);
        // Both drop-downs fill their entries after the form opens; pick would find nothing before
        // getHasBeenInit turns true.
        waitFor(() -> ((DropDownDialog) form.findViewById(R.id.dropdown_studies_status)).getHasBeenInit()
                && ((DropDownDialog) form.findViewById(R.id.dropdown_studies_level)).getHasBeenInit());
        pick(form.findViewById(R.id.dropdown_studies_level), "Bachillerato");
        pick(form.findViewById(R.id.dropdown_studies_status), "Finalizado");
        // The institution field is the form's first EditText in view-tree order.
        views(form, EditText.class).get(0).setText("IES Cervantes");
        // Months count from 0, so 8 is September: 2005-09-01 here and 2007-06-30 below, and the
        // card shows only the years, "2005 - 2007".
        date(form.findViewById(R.id.form_initial_date), 2005, 8, 1);
        date(form.findViewById(R.id.form_ending_date), 2007, 5, 30);
        byText(form, form.getString(R.string.save)).performClick();
        back(cv, form);
        waitFor(() -> texts(cv).contains("Bachillerato en IES Cervantes"));
        assertTrue(texts(cv).contains("2005 - 2007"));
        // The new entry sits at index 1 of the stored educations, with the seeded one kept at
        // index 0.
        assertEquals("IES Cervantes", Store.s(cvOf("educations", 1), "institution"));
    }

    @Test
    public void c6_editAJobExperience() throws Exception {
        // Opens the seeded experience by tapping its row, the parent of the title text, and
        // changes the company.
        CVActivity cv = myCv();
        ((View) byText(cv, "Administrativo en Gestoría Martín").getParent()).performClick();
        CVJobExperienceActivity form = next(cv, CVJobExperienceActivity.class);
        EditText company = form.findViewById(R.id.company_autocomplete);
        // The company field is filled after the form loads the experience, so the test waits for
        // the seeded name.
        waitFor(() -> "Gestoría Martín".equals(company.getText().toString()));
        company.setText("Gestoría López");
        byText(form, form.getString(R.string.save)).performClick();
        back(cv, form);
        waitFor(() -> texts(cv).contains("Administrativo en Gestoría López"));
        // The trailing bar checks that the years text comes right after the renamed title.
        assertTrue(texts(cv).contains("Administrativo en Gestoría López|2013 - Actualidad|"));
        assertEquals("Gestoría López", Store.s(cvOf("experiences", 0), "companyName"));
        // The id is still EX0001, so the save changed the existing experience instead of adding
        // another.
        assertEquals("EX0001", Store.s(cvOf("experiences", 0), "id"));
    }

    @Test
    public void c6_deleteAJobExperienceNamingItInTheConfirmation() throws Exception {
        // Deletes the only seeded experience from its form's menu and checks that the confirmation
        // names it.
        CVActivity cv = myCv();
        ((View) byText(cv, "Administrativo en Gestoría Martín").getParent()).performClick();
        CVJobExperienceActivity form = next(cv, CVJobExperienceActivity.class);
        EditText company = form.findViewById(R.id.company_autocomplete);
        waitFor(() -> "Gestoría Martín".equals(company.getText().toString()));
        // Delete is an options-menu item, clicked through the activity shadow.
        shadowOf(form).clickMenuItem(R.id.menu_item_delete);
        // The expected text is the confirm_delete_job_experience format filled with the job title,
        // the same way the form fills it.
        assertTrue(dialogTexts().contains(form.getString(R.string.confirm_delete_job_experience, "Administrativo")));
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        // The seed holds one experience, so an empty array proves the delete reached the store.
        waitFor(() -> backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("experiences").size() == 0);
    }

    @Test
    public void c7_addAndRemoveLanguages() throws Exception {
        // Adds a language, removes one from the same form, then checks both the CV card and the
        // store.
        CVActivity cv = myCv();
        views(cv.findViewById(R.id.container_languages), FloatingActionButton.class).get(0).performClick();
        CVLanguagesActivity form = next(cv, CVLanguagesActivity.class);
        // As in the education form, both drop-downs must have loaded before pick can find entries.
        waitFor(() -> ((DropDownDialog) form.findViewById(R.id.dropdown_language_level)).getHasBeenInit()
                && ((DropDownDialog) form.findViewById(R.id.dropdown_language)).getHasBeenInit());
        pick(form.findViewById(R.id.dropdown_language), "Francés");
        pick(form.findViewById(R.id.dropdown_language_level), "Avanzado");
        byText(form, form.getString(R.string.save)).performClick();
        // The languages form saves in place and lists the new chip without closing.
        waitFor(() -> texts(form).contains("Francés - Avanzado"));
        ((View) byText(form, "Inglés - Intermedio").getParent()).findViewById(R.id.chip_close).performClick();
        // Only the substring "Inglés" is checked, so it matches whatever level text goes with that
        // language.
        waitFor(() -> !texts(form).contains("Inglés"));
        // Leaving by back press finishes the form, and back then hands its result to the CV
        // screen.
        form.onBackPressed();
        back(cv, form);
        String t = texts(cv);
        assertTrue(t, t.contains("Español - Nativo|Francés - Avanzado|") && !t.contains("Inglés"));
        // After the removal, the stored languages hold the new one at index 1 after the first
        // seeded language.
        assertEquals("Francés", Store.s(cvOf("languages", 1), "languageValue"));
    }

    /** The skills form, opened from the add button of the CV's skills card. */
    private CVSkillsActivity skillsForm(CVActivity cv) throws Exception {
        // The first floating action button in the skills card opens the skills form.
        views(cv.findViewById(R.id.container_skills), FloatingActionButton.class).get(0).performClick();
        return next(cv, CVSkillsActivity.class);
    }

    @Test
    public void c8_addAndRemoveSkills() throws Exception {
        // Adds a suggested skill and removes a seeded one, each saved on its own, then checks the
        // CV card and the stored list.
        CVActivity cv = myCv();
        CVSkillsActivity form = skillsForm(cv);
        // Typing "jav" asks for suggestions; the test waits until "Java" is offered before tapping
        // its row.
        views(form, EditText.class).get(0).setText("jav");
        waitFor(() -> texts(form).contains("Java"));
        ((View) byText(form, "Java").getParent()).performClick();
        ((View) byText(form, "Excel").getParent()).findViewById(R.id.chip_close).performClick();
        // Two requests whose path ends in /skills show that the add and the removal were each sent
        // separately.
        waitFor(() -> backend.requests().stream().filter(q -> q.path.endsWith("/skills")).count() == 2);
        form.onBackPressed();
        back(cv, form);
        String t = texts(cv);
        assertTrue(t, t.contains("Atención al cliente|Contabilidad|Java|") && !t.contains("Excel"));
        // The stored skills are compared as JSON text, so the order of the ids matters as well as
        // which ones are present.
        waitFor(() -> "[2,6,3]".equals(backend.store().candidates.get("CA0001").getAsJsonObject("_cv").get("skills").toString()));
    }

    @Test
    public void c8_aSkillsChangeThatCannotBeSavedSaysSo() throws Exception {
        // Turns the backend off after the form has opened and checks that a failed removal shows
        // an error message on the form.
        CVActivity cv = myCv();
        CVSkillsActivity form = skillsForm(cv);
        // later lets the form's delayed work run, so the chips are on screen before the backend
        // stops.
        later();
        // With the server stopped, the save that follows the chip removal cannot succeed.
        backend.stop();
        ((View) byText(form, "Excel").getParent()).findViewById(R.id.chip_close).performClick();
        waitFor(() -> texts(form).contains(form.getString(R.string.error_message_skill_save)));
    }

    @Test
    public void c8_mySkillsShowOnOpening() throws Exception {
        // Checks that the seeded skills are already shown as chips once the form's delayed work
        // has run.
        CVActivity cv = myCv();
        CVSkillsActivity form = skillsForm(cv);
        later();
        String t = texts(form);
        assertTrue(t, t.contains("Excel|Atención al cliente|Contabilidad|"));
    }

    @Test
    public void c9_attachSetDefaultAndDeleteCvFiles() throws Exception {
        // Attaches a PDF, switches the default file twice, then deletes the new file, checking
        // screen and store at each step.
        CVActivity cv = myCv();
        // Reading external storage is granted before the add tap so the file picker can start.
        shadowOf(cv.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        View card = cv.findViewById(R.id.container_cvs);
        // The add button starts a picker, which the test answers with a PDF written to the cache
        // directory.
        views(card, FloatingActionButton.class).get(0).performClick();
        File pdf = new File(cv.getCacheDir(), "CV_Ana_2024.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4 CV".getBytes());
        Intent picker = shadowOf(cv).getNextStartedActivity();
        shadowOf(cv).receiveResult(picker, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        waitFor(() -> texts(cv).contains("CV_Ana_2024.pdf"));
        // The stored "_size" equals the bytes written: "%PDF-1.4 CV" is 11 characters.
        assertEquals("%PDF-1.4 CV".length(), cvOf("files", 1).get("_size").getAsInt());
        // The newly attached file gets "ip" set in the store.
        assertTrue(Store.b(cvOf("files", 1), "ip"));

        ((View) byText(cv, "CV_Ana_Garcia.pdf").getParent()).performClick();
        // Tapping a row starts a change that has to reach the backend; the row shows as selected
        // once that change has come back.
        waitFor(() -> ((View) byText(cv, "CV_Ana_Garcia.pdf").getParent()).isSelected());
        assertTrue(Store.b(cvOf("files", 0), "ip") && !Store.b(cvOf("files", 1), "ip"));
        // the default row shows in its own shade
        java.util.function.ToIntFunction<String> shade = name -> ((android.graphics.drawable.GradientDrawable) ((View) byText(cv, name).getParent()).getBackground().getCurrent()).getColor().getDefaultColor();
        // The default row's background colour differs from the others', read from the current
        // state of its GradientDrawable.
        assertTrue(shade.applyAsInt("CV_Ana_Garcia.pdf") != shade.applyAsInt("CV_Ana_2024.pdf"));
        ((View) byText(cv, "No adjuntar ningún CV").getParent()).performClick();
        // Choosing the no-CV row clears "ip" on the seeded file, and the two file rows then share
        // one colour.
        waitFor(() -> ((View) byText(cv, "No adjuntar ningún CV").getParent()).isSelected());
        assertTrue(!Store.b(cvOf("files", 0), "ip"));
        assertEquals(shade.applyAsInt("CV_Ana_2024.pdf"), shade.applyAsInt("CV_Ana_Garcia.pdf"));

        views(card, ImageButton.class).get(0).performClick();
        ((View) byText(cv, "CV_Ana_2024.pdf").getParent()).findViewById(R.id.delete_cv_button).performClick();
        // Deleting asks for confirmation; the dialog's OK button goes ahead.
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        waitFor(() -> !texts(cv).contains("CV_Ana_2024.pdf"));
        // Only the seeded file is left in the stored files.
        assertEquals(1, backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("files").size());
    }

    @Test
    public void c10_uploadThroughTheWebUploader() throws Exception {
        // With a web upload URL stored, the CV add button opens the web uploader, which loads a
        // URL naming the portal, the candidate and user data.
        CVActivity cv = myCv();
        // as the portal configuration stores its web_file_upload_url
        App.settingsService.storeParam(SettingsService.WEB_FILE_UPLOAD_URL, "https://candidato.syvitro-es.example/cv/subir");
        // Unlike c9, this add tap opens WebViewUploadCvActivity, since the upload URL setting is
        // now set.
        views(cv.findViewById(R.id.container_cvs), FloatingActionButton.class).get(0).performClick();
        WebViewUploadCvActivity web = next(cv, WebViewUploadCvActivity.class);
        WebView page = views(web, WebView.class).get(0);
        // The uploader builds its URL after it opens, so the test waits for the udata parameter.
        waitFor(() -> String.valueOf(shadowOf(page).getLastLoadedUrl()).contains("udata="));
        String url = shadowOf(page).getLastLoadedUrl();
        // p is the seeded portal, 37, and ci is the candidate id, CA0001.
        assertTrue(url, url.startsWith("https://candidato.syvitro-es.example/cv/subir?p=37&ci=CA0001&udata="));
        // Sends the page to a /cv/fin URL as the uploader would at the end; the activity then
        // finishes with a result.
        shadowOf(page).getWebViewClient().shouldOverrideUrlLoading(page, "https://candidato.syvitro-es.example/cv/fin?result=7");
        back(cv, web);
        // Given that result, the CV screen finishes and starts a fresh CVActivity flagged as
        // coming from the web attach.
        assertTrue(cv.isFinishing());
        Intent reloaded = shadowOf(cv).getNextStartedActivity();
        assertEquals(CVActivity.class.getName(), reloaded.getComponent().getClassName());
        assertTrue(reloaded.getBooleanExtra(CVActivity.Companion.getEXTRA_FROM_WEBVIEW_ATTACH(), false));
    }

    @Test
    public void c11_legacyCurriculumEditor() throws Exception {
        // The older editor lists experiences, educations, languages and skills, each with its own
        // add row; Terminar closes it.
        EditCurriculumActivity hub = legacyHub();
        String t = texts(hub);
        // The older editor shows a language and its level separated by a space, where the new CV
        // card puts " - " between them.
        assertTrue(t, t.startsWith("Administrativo en Gestoría Martín|2013 - Actualidad|Añadir experiencia|Administración de empresas|2008 - 2012|"));
        assertTrue(t, t.contains("|Español Nativo|Inglés Intermedio|Añadir idioma|Excel|Atención al cliente|Contabilidad|"));
        byText(hub, "Terminar").performClick();
        assertTrue(hub.isFinishing());
    }

    @Test
    public void c12_legacyAddEducation() throws Exception {
        // Adds an education in the older form, which finishes and reopens the editor, and checks
        // the stored fields.
        EditCurriculumActivity hub = legacyHub();
        byText(hub, "Añadir formación").performClick();
        AddEducationActivity form = next(hub, AddEducationActivity.class);
        Spinner status = form.findViewById(R.id.spinner_study_status);
        // Both spinners must hold more than one entry, taken as loaded, before choose can find the
        // texts.
        waitFor(() -> status.getCount() > 1 && ((Spinner) form.findViewById(R.id.spinner_study_level)).getCount() > 1);
        choose(form.findViewById(R.id.spinner_study_level), "Bachillerato");
        choose(status, "Finalizado");
        ((EditText) form.findViewById(R.id.form_institution)).setText("IES Cervantes");
        date(form.findViewById(R.id.form_initial_date), 2005, 8, 1);
        date(form.findViewById(R.id.form_ending_date), 2007, 5, 30);
        form.findViewById(R.id.button_save).performClick();
        waitFor(form::isFinishing);
        // Saving finishes the form and starts a new EditCurriculumActivity to show the change.
        assertEquals(EditCurriculumActivity.class.getName(), shadowOf(form).getNextStartedActivity().getComponent().getClassName());
        JsonObject added = cvOf("educations", 1);
        assertEquals("IES Cervantes", Store.s(added, "institution"));
        // The study level is stored as a Key/Value pair, not as bare text.
        assertEquals("{\"Key\":2,\"Value\":\"Bachillerato\"}", added.get("studyLevel").toString());
        // Month 8 counted from 0 is September, giving 2005-09-01T00:00:00.
        assertEquals("2005-09-01T00:00:00", Store.s(added, "startedOn"));
    }

    @Test
    public void c13_legacyJobExperienceCurrentBox() throws Exception {
        // Adds a current job in the older form, then reopens the seeded current job, unticks it
        // and gives it an end date.
        EditCurriculumActivity hub = legacyHub();
        byText(hub, "Añadir experiencia").performClick();
        AddJobExperienceActivity add = next(hub, AddJobExperienceActivity.class);
        ((EditText) add.findViewById(R.id.form_company_name)).setText("Almacenes Delta");
        // Position and province come from autocomplete suggestions, picked by typing their first
        // letters.
        suggestion(add.findViewById(R.id.form_job_position), "Rep");
        suggestion(add.findViewById(R.id.form_province), "Barc");
        date(add.findViewById(R.id.form_initial_date), 2021, 2, 1);
        // Ticking the current-job box disables the end-date field.
        add.findViewById(R.id.form_ending_date_is_actual).performClick();
        assertFalse(add.findViewById(R.id.form_ending_date).isEnabled());
        add.findViewById(R.id.button_save).performClick();
        waitFor(add::isFinishing);
        // After saving, the form starts the editor again, and next opens that new instance.
        EditCurriculumActivity updated = next(add, EditCurriculumActivity.class);
        // A current job shows "Actualidad" in place of an end year.
        waitFor(() -> texts(updated).contains("Repartidor en Almacenes Delta|2021 - Actualidad|"));

        // the seeded current job opens ticked; unticking lets an end date be picked
        ((View) byText(updated, "Administrativo en Gestoría Martín").getParent()).performClick();
        // The seeded job opens with the box ticked and the end date disabled; unticking it enables
        // the end date.
        UpdateJobExperienceActivity form = next(updated, UpdateJobExperienceActivity.class);
        EditText company = form.findViewById(R.id.form_company_name);
        waitFor(() -> "Gestoría Martín".equals(company.getText().toString()));
        CheckBox current = form.findViewById(R.id.form_ending_date_is_actual);
        assertTrue(current.isChecked());
        assertFalse(form.findViewById(R.id.form_ending_date).isEnabled());
        company.setText("Gestoría López");
        current.performClick();
        assertTrue(form.findViewById(R.id.form_ending_date).isEnabled());
        // Month 11 counted from 0 is December, so the stored end is 2023-12-15T00:00:00.
        date(form.findViewById(R.id.form_ending_date), 2023, 11, 15);
        form.findViewById(R.id.button_save).performClick();
        waitFor(form::isFinishing);
        JsonObject saved = cvOf("experiences", 1); // the list runs newest start first
        // Joining four fields into one string checks id, company, current flag and end date in a
        // single assert.
        assertEquals("EX0001 Gestoría López false 2023-12-15T00:00:00", Store.s(saved, "id") + " " + Store.s(saved, "companyName") + " " + Store.b(saved, "isCurrentJob") + " " + Store.s(saved, "endedOn"));
    }

    @Test
    public void c14_legacyAddLanguage() throws Exception {
        // Adds a language in the older form after every answer for its two lists has arrived.
        EditCurriculumActivity hub = legacyHub();
        byText(hub, "Añadir idioma").performClick();
        // The counter registers before the form starts so that none of its list answers goes
        // uncounted.
        DictionaryAnswers answers = new DictionaryAnswers();
        de.greenrobot.event.EventBus.getDefault().register(answers);
        EditLanguageActivity form = next(hub, EditLanguageActivity.class);
        Spinner levels = form.findViewById(R.id.spinner_language_levels);
        // The form asks for its two lists on both of its resumes (BaseActivity's and its own resumeActivity), and
        // each answer fills its list again from the first row: all four are in before picking.
        waitFor(() -> answers.count == 4);
        // choose throws AssertionError if the entry is not among the spinner's items.
        choose(form.findViewById(R.id.spinner_languages), "Alemán");
        choose(levels, "Básico");
        form.findViewById(R.id.button_save).performClick();
        waitFor(form::isFinishing);
        // The stored title joins language and level with " - ", and the new entry sits at index 2.
        assertEquals("Alemán - Básico", Store.s(cvOf("languages", 2), "title"));
    }

    @Test
    public void c15_legacyAddSkill() throws Exception {
        // In the older skills form, picking a suggestion is enough to store the skill; no save
        // button is pressed.
        EditCurriculumActivity hub = legacyHub();
        byText(hub, "Añadir habilidad").performClick();
        AddSkillsActivity form = next(hub, AddSkillsActivity.class);
        suggestion(form.findViewById(R.id.new_skill_autocomplete_input), "jav");
        waitFor(() -> texts(form).contains("Java"));
        // The stored ids are compared as JSON text, so the position of the new id counts.
        waitFor(() -> backend.store().candidates.get("CA0001").getAsJsonObject("_cv").get("skills").toString().equals("[1,2,6,3]"));
    }

    @Test
    public void c16_legacyCvFileDetail() throws Exception {
        // Opens the seeded CV file's detail page from the older editor and deletes the file there.
        EditCurriculumActivity hub = legacyHub();
        ((View) byText(hub, "CV_Ana_Garcia.pdf").getParent().getParent()).performClick();
        // The file row is the grandparent of its name text, so that is the view tapped in the
        // editor.
        DetailCvFileActivity detail = next(hub, DetailCvFileActivity.class);
        assertTrue(texts(detail).contains("CV_Ana_Garcia.pdf"));
        byText(detail, "Borrar").performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.custom_dialog_button_ok).performClick();
        waitFor(detail::isFinishing);
        // The seed holds one file, so zero files left shows the delete reached the store.
        assertEquals(0, backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("files").size());
    }

    // ---- rules and error paths ----

    @Test
    public void anIncompleteCvAsksToCompleteItBeforeLeaving() throws Exception {
        // Removing the only seeded education leaves the CV incomplete before the screen opens.
        backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("educations").remove(0);
        CVActivity cv = myCv();
        // Back is pressed only after the view model's cvStatus is set, read by reflection, so the
        // screen already knows the CV is incomplete.
        waitFor(() -> ReflectionHelpers.getField(cv.getViewModel(), "cvStatus") != null);
        cv.onBackPressed();
        // The question is an AlertDialog; waiting on its type skips any earlier dialog.
        waitFor(() -> ShadowDialog.getLatestDialog() instanceof android.support.v7.app.AlertDialog);
        Dialog ask = ShadowDialog.getLatestDialog();
        assertTrue(texts(ask).contains("Tu CV está incompleto. ¿Quieres completarlo ahora?"));
        ((android.support.v7.app.AlertDialog) ask).getButton(Dialog.BUTTON_NEGATIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(cv.isFinishing());
        assertEquals(Activity.RESULT_CANCELED, shadowOf(cv).getResultCode());
    }

    @Test
    public void anEducationWithoutFieldsIsNotSent() throws Exception {
        // Saving an empty education form shows the bad start date message, keeps the form open and
        // sends nothing to /v2/cv/e.
        CVActivity cv = myCv();
        views(cv.findViewById(R.id.container_educations), FloatingActionButton.class).get(0).performClick();
        CVEducationActivity form = next(cv, CVEducationActivity.class);
        byText(form, form.getString(R.string.save)).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(form).contains(form.getString(R.string.error_message_job_experience_bad_starting_date)));
        assertTrue(!form.isFinishing());
        assertTrue(backend.requests().stream().noneMatch(q -> q.path.equals("/v2/cv/e")));
    }

    @Test
    public void anExperienceDeletedElsewhereShowsTheErrorView() throws Exception {
        // The experience is removed from the store after the CV has loaded, so the screen still
        // lists it.
        CVActivity cv = myCv();
        backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("experiences").remove(0);
        ((View) byText(cv, "Administrativo en Gestoría Martín").getParent()).performClick();
        CVJobExperienceActivity form = next(cv, CVJobExperienceActivity.class);
        // Loading the missing experience fails, and the form shows its error view instead of
        // closing.
        waitFor(() -> texts(form).contains("Ha ocurrido un error"));
        assertTrue(!form.isFinishing());
    }

    @Test
    public void noMoreCvFilesThanThePortalAllows() throws Exception {
        // With five files stored, an attempt to attach a sixth shows the upload error and changes
        // nothing.
        CVActivity cv = myCv();
        com.google.gson.JsonArray files = backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray("files");
        // Adds FI0002 to FI0005 beside the seeded file, making five in all.
        for (int i = 2; i <= 5; i++) files.add(com.google.gson.JsonParser.parseString("{\"i\":\"FI000" + i + "\",\"n\":\"cv" + i + ".pdf\",\"ip\":false}"));
        shadowOf(cv.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        views(cv.findViewById(R.id.container_cvs), FloatingActionButton.class).get(0).performClick();
        File pdf = new File(cv.getCacheDir(), "CV_extra.pdf");
        Files.write(pdf.toPath(), "%PDF-1.4".getBytes());
        shadowOf(cv).receiveResult(shadowOf(cv).getNextStartedActivity(), Activity.RESULT_OK, new Intent().setData(Uri.fromFile(pdf)));
        // The error dialog may appear after the upload attempt comes back, so the wait checks both
        // that a dialog exists and its text.
        waitFor(() -> ShadowDialog.getLatestDialog() != null && texts(ShadowDialog.getLatestDialog()).contains(cv.getString(R.string.error_uploading_cv_file)));
        // The stored list stays at five and the new name never shows on the CV screen.
        assertEquals(5, files.size());
        assertTrue(!texts(cv).contains("CV_extra.pdf"));
    }

    @Test
    public void personalInformationNeedsAName() throws Exception {
        // Submitting an empty name shows its error and sends no request to /v2/candidates/.
        CVActivity cv = myCv();
        cv.findViewById(R.id.profile_edit_modify).performClick();
        EditPersonalInfoActivity form = next(cv, EditPersonalInfoActivity.class);
        EditText name = form.findViewById(R.id.frm_name);
        waitFor(() -> "Ana".equals(name.getText().toString()));
        name.setText("");
        form.findViewById(R.id.btn_submit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(form).contains(form.getString(R.string.error_edit_personal_info_input_empty_name)));
        assertTrue(backend.requests().stream().noneMatch(q -> q.path.equals("/v2/candidates/")));
    }

    @Test
    public void aLandlineCannotBeVerified() throws Exception {
        // Asking to verify 912345678 brings up the fixed-phone error dialog, and phone1's "iv"
        // flag stays unset.
        CVActivity cv = myCv();
        cv.findViewById(R.id.profile_edit_modify).performClick();
        EditPersonalInfoActivity form = next(cv, EditPersonalInfoActivity.class);
        EditText phone = form.findViewById(R.id.frm_phone_1);
        waitFor(() -> "600123456".equals(phone.getText().toString()));
        phone.setText("912345678");
        form.findViewById(R.id.verify_phone_1).performClick();
        waitFor(() -> texts(ShadowDialog.getLatestDialog()).contains(form.getString(R.string.fixed_phone_error)));
        assertTrue(!Store.b(backend.store().candidates.get("CA0001").getAsJsonObject("phone1"), "iv"));
    }

    /** Counts the language and level lists the app has received. */
    public static class DictionaryAnswers {
        /**
         * volatile because EventBus calls onEvent on the posting thread, which can differ from the
         * test thread reading the count in waitFor.
         */
        volatile int count;

        /**
         * Only the Language and LanguageLevel dictionaries are counted; the other dictionaries
         * loaded meanwhile are ignored.
         */
        public void onEvent(DictionaryLoadedEvent event) {
            if (event.getDictionaryType() == Dictionary.Language || event.getDictionaryType() == Dictionary.LanguageLevel) count++;
        }
    }

    /** The v1 CV editor, as MyAccountPresentationModel and the v1 apply flow open it. */
    EditCurriculumActivity legacyHub() throws Exception {
        // Logs in first, then opens the older editor directly rather than through another screen.
        login();
        EditCurriculumActivity hub = start(EditCurriculumActivity.class, new Intent(App.context, EditCurriculumActivity.class));
        // The pattern requires the current-job text, an education year, a language, a skill and
        // the file name in that order, so every section has loaded.
        waitFor(() -> texts(hub).matches(".*Actualidad.*2008.*Inglés.*Contabilidad.*CV_Ana_Garcia.pdf.*"));
        return hub;
    }

    /** Types the start of a word letter by letter (the first text only primes the filter) and taps the first suggestion. */
    void suggestion(AutoCompleteTextView field, String typed) throws Exception {
        // Each prefix of the typed text is set in turn with an idle after it, so "Rep" sets "R",
        // "Re", then "Rep".
        for (int i = 1; i <= typed.length(); i++) { field.setText(typed.substring(0, i)); shadowOf(Looper.getMainLooper()).idle(); }
        waitFor(() -> field.getAdapter().getCount() > 0);
        // The item click listener is called directly with a ListView holding the field's adapter
        // and position 0, as a tap on the first drop-down row would call it.
        ListView dropDown = new ListView(field.getContext());
        dropDown.setAdapter(field.getAdapter());
        field.getOnItemClickListener().onItemClick(dropDown, null, 0, 0);
    }

    /** Picks the spinner entry with that text. */
    static void choose(Spinner spinner, String text) {
        // Items are compared through String.valueOf, so any item whose toString equals the text
        // matches.
        for (int i = 0; i < spinner.getCount(); i++)
            if (text.equals(String.valueOf(spinner.getItemAtPosition(i)))) {
                spinner.setSelection(i);
                // The idle lets selection callbacks posted to the main looper run before the
                // caller carries on.
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        throw new AssertionError("no " + text);
    }

    // ---- helpers ----

    CVActivity myCv() throws Exception {
        // Opens the CV screen as the logged-in seeded candidate and returns once its file section
        // shows the seeded file.
        login();
        CVActivity cv = start(CVActivity.class, new Intent(App.context, CVActivity.class));
        shadowOf(cv).setIsTaskRoot(false); // opened from the home screen or the drawer
        // The seeded file name is the text waited for before any test step touches the screen.
        waitFor(() -> texts(cv).contains("CV_Ana_Garcia.pdf"));
        return cv;
    }

    JsonObject cvOf(String section, int index) {
        // Returns the store's own objects, not a snapshot, so waitFor lambdas that call this see
        // backend changes as they happen.
        return backend.store().candidates.get("CA0001").getAsJsonObject("_cv").getAsJsonArray(section).get(index).getAsJsonObject();
    }

    /**
     * The intent the latest next call started from, which back uses to route the child's result to
     * its parent.
     */
    private Intent request;

    /** The activity the screen started, created from the intent it built. */
    <T extends Activity> T next(Activity from, Class<T> type) {
        // Takes the newest intent the parent started and checks it names the expected activity
        // class before building it.
        request = shadowOf(from).getNextStartedActivity();
        assertEquals(type.getName(), request.getComponent().getClassName());
        // start runs the activity through create, start and resume with the intent the parent
        // built.
        T child = start(type, request);
        shadowOf(child).setIsTaskRoot(false);
        return child;
    }

    /** Once the child screen has finished, its result goes back to the screen that started it. */
    void back(Activity from, Activity child) throws Exception {
        // Waits for the child to finish, since its result code and intent are final only after
        // that.
        waitFor(child::isFinishing);
        // The result is delivered against the stored request, matching what the parent started.
        shadowOf(from).receiveResult(request, shadowOf(child).getResultCode(), shadowOf(child).getResultIntent());
    }

    /** Opens a drop-down and taps the entry with that text. */
    static void pick(View dropDown, String text) {
        // The drop-down opens an AlertDialog whose list holds the entries.
        dropDown.performClick();
        ListView list = ((android.support.v7.app.AlertDialog) ShadowDialog.getLatestDialog()).getListView();
        StringBuilder seen = new StringBuilder();
        for (int i = 0; i < list.getAdapter().getCount(); i++) {
            Object item = list.getAdapter().getItem(i);
            // KeyValuePair entries are matched on their value; others on their string form.
            String value = item instanceof KeyValuePair ? String.valueOf(((KeyValuePair<?>) item).getValue()) : String.valueOf(item);
            if (value.equals(text)) { list.performItemClick(null, i, i); return; }
            seen.append(value).append('|');
        }
        // The failure message lists every value seen, separated by bars.
        throw new AssertionError("no " + text + " in " + seen);
    }

    /** Taps a date field and accepts that date in the picker (month from 0). */
    static void date(View field, int y, int m, int d) {
        // Tapping the field opens the date dialog, and its DatePicker is the first one found under
        // the dialog's window.
        field.performClick();
        Dialog dialog = ShadowDialog.getLatestDialog();
        views(dialog.getWindow().getDecorView(), DatePicker.class).get(0).updateDate(y, m, d);
        // Some date dialogs have dialog_date_picker_button_ok and others only
        // custom_dialog_button_ok; the first one found is clicked.
        View ok = dialog.findViewById(R.id.dialog_date_picker_button_ok);
        (ok != null ? ok : dialog.findViewById(R.id.custom_dialog_button_ok)).performClick();
    }

    /**
     * Takes an Activity or a View; for an Activity the search starts at its window's decor view.
     */
    static <T extends View> List<T> views(Object root, Class<T> type) {
        List<T> out = new ArrayList<>();
        // A root that is neither an Activity nor a View fails the cast.
        find(root instanceof Activity ? ((Activity) root).getWindow().getDecorView() : (View) root, type, out);
        return out;
    }

    static <T extends View> void find(View v, Class<T> type, List<T> out) {
        // Walks depth first in child order, so index 0 of the result is the first match in layout
        // order; a matching group is added and also searched.
        if (type.isInstance(v)) out.add(type.cast(v));
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) find(((ViewGroup) v).getChildAt(i), type, out);
    }

    /**
     * Returns the first TextView whose text equals the given one, including views that are not
     * visible.
     */
    static View byText(Activity a, String text) {
        for (TextView t : views(a, TextView.class)) if (text.contentEquals(t.getText())) return t;
        // On no match, the failure lists the screen's visible texts to show what was there.
        throw new AssertionError("no " + text + " in " + texts(a));
    }

    /** Visible texts of the screen (or dialog), in order. */
    static String texts(Activity a) {
        // Reads the activity's whole window, dialogs opened from it excluded.
        return texts(a.getWindow());
    }

    static String texts(Dialog d) {
        // A dialog has its own window, so its texts are read separately from the screen's.
        return texts(d.getWindow());
    }

    /**
     * Builds the bar-joined string that the tests match against.
     */
    static String texts(android.view.Window w) {
        StringBuilder sb = new StringBuilder();
        collect(w.getDecorView(), sb);
        return sb.toString();
    }

    static void collect(View v, StringBuilder sb) {
        // A view that is INVISIBLE or GONE is skipped with all its children, so hidden texts never
        // show up.
        if (v.getVisibility() != View.VISIBLE) return;
        // Each text is followed by a bar, so two chips give "Excel|Contabilidad|", and a check on
        // "Java|" does not match a longer text beginning with "Java".
        if (v instanceof TextView) sb.append(((TextView) v).getText()).append('|');
        if (v instanceof ViewGroup) for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), sb);
    }
}
