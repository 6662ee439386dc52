/*
 * Lets the user pick a language from a fixed list and keeps the pick in the "Languages"
 * preferences under "languageCode". onCreate starts a native ad load, reads the saved code
 * (default "en"), shows that entry's flag and name in the header, and fills a RecyclerView through
 * LanguageAdapter. A row tap comes back through onLanguageSelected, which updates the header,
 * languageCode and the adapter's selected code. Saving is left to SaveLanguageClickListener, which
 * gets this activity and the same preferences. Back always leads to MainActivity.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Language;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.os.RemoteException;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import app.click.DialogConfirmClickListener;
import app.click.LanguageAdCallback;
import app.click.NativeAdLoadListener;

import language.LanguageItem;
import language.SaveLanguageClickListener;

import com.google.android.gms.ads.AdLoader;
import com.google.android.gms.ads.AdRequest;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity.MainActivity;
import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R;

import java.util.Arrays;

import androidx.appcompat.app.AppCompatActivity;

import java.util.List;

public final class Language extends AppCompatActivity implements LanguageAdapter.OnLanguageSelectedListener {
    public FrameLayout nativeAdContainer;
    /**
     * Kept so onLanguageSelected can move the checked radio; null until onCreate builds it.
     */
    public LanguageAdapter languageAdapter;
    /**
     * Row order on screen; codes are matched by exact string equality, so a saved code missing
     * from this list leaves the header unset and no radio checked. Several entries share a flag
     * drawable, for example both Chinese entries and the hindi flag for Tamil and Telugu.
     * Arrays.asList gives a fixed-size list, so adding or removing entries at runtime throws.
     */
    public final List<LanguageItem> languages = Arrays.asList(new LanguageItem[]{new LanguageItem(R.drawable.afrikaans,"Afrikaans", "af"),
            new LanguageItem(R.drawable.albania,"Albanian", "sq"),
            new LanguageItem(R.drawable.amharic, "Amharic", "am"),
            new LanguageItem(R.drawable.arabic,"Arabic", "ar"),
            new LanguageItem(R.drawable.armenia,"Armenian", "hy"),
            new LanguageItem(R.drawable.azerbaijan, "Azerbaijani", "az"),
            new LanguageItem(R.drawable.belarusian, "Belarusian", "be"),
            new LanguageItem(R.drawable.bengali, "Bengali", "bn"),
            new LanguageItem(R.drawable.bosnian, "Bosnian", "bs"),
            new LanguageItem(R.drawable.bulgarian, "Bulgarian", "bg"),
            new LanguageItem(R.drawable.burmese, "Burmese", "my"),
            new LanguageItem(R.drawable.catalan, "Catalan", "ca"),
            new LanguageItem(R.drawable.chinese, "Chinese(Simplified)", "zh"),
            new LanguageItem(R.drawable.chinese, "Chinese(Traditional)", "TW"),
            new LanguageItem(R.drawable.croatian, "Croatian", "hr"),
            new LanguageItem(R.drawable.czech, "Czech", "cs"),
            new LanguageItem(R.drawable.danish, "Danish", "da"),
            new LanguageItem(R.drawable.dutch, "Dutch", "nl"),
            new LanguageItem(R.drawable.estonian, "Estonian", "et"),
            new LanguageItem(R.drawable.filipino, "Filipino", "fil"),
            new LanguageItem(R.drawable.english, "English(US)", "en"),
            new LanguageItem(R.drawable.finnish, "Finnish", "fi"),
            new LanguageItem(R.drawable.french, "French", "fr"),
            new LanguageItem(R.drawable.galician, "Galician", "gl"),
            new LanguageItem(R.drawable.georgian, "Georgian", "ka"),
            new LanguageItem(R.drawable.german, "German", "de"),
            new LanguageItem(R.drawable.greek, "Greek", "el"),
            new LanguageItem(R.drawable.hindi, "Gujarati", "gu"),
            new LanguageItem(R.drawable.hindi, "Hindi", "hi"),
            new LanguageItem(R.drawable.hungarian, "Hungarian", "hu"),
            new LanguageItem(R.drawable.icelandic, "Icelandic", "ic"),
            new LanguageItem(R.drawable.indonesian, "Indonesian", "in"),
            new LanguageItem(R.drawable.italian, "Italian", "it"),
            new LanguageItem(R.drawable.japanese, "Japanese", "ja"),
            new LanguageItem(R.drawable.hindi, "Kannada", "kn"),
            new LanguageItem(R.drawable.kazakh, "Kazakh", "kk"),
            new LanguageItem(R.drawable.khmer, "Khmer", "km"),
            new LanguageItem(R.drawable.korean, "Korean", "ko"),
            new LanguageItem(R.drawable.kyrgyz, "Kyrgyz", "ky"),
            new LanguageItem(R.drawable.lao, "Lao", "lo"),
            new LanguageItem(R.drawable.latvian, "Latvian", "lv"),
            new LanguageItem(R.drawable.lithuanian, "Lithuanian", "lt"),
            new LanguageItem(R.drawable.macedonian, "Macedonian", "mk"),
            new LanguageItem(R.drawable.malay, "Malay", "ms"),
            new LanguageItem(R.drawable.hindi, "Malayalam", "ml"),
            new LanguageItem(R.drawable.hindi, "Marathi", "mr"),
            new LanguageItem(R.drawable.mongolian, "Mongolian", "mn"),
            new LanguageItem(R.drawable.nepali, "Nepali", "ne"),
            new LanguageItem(R.drawable.norwegian, "Norwegian", "no"),
            new LanguageItem(R.drawable.persian, "Persian", "fa"),
            new LanguageItem(R.drawable.polish, "Polish", "pl"),
            new LanguageItem(R.drawable.portugese, "Portugese", "pt"),
            new LanguageItem(R.drawable.hindi, "Punjabi", "pa"),
            new LanguageItem(R.drawable.romanian, "Romanian", "ro"),
            new LanguageItem(R.drawable.russian, "Russian", "ru"),
            new LanguageItem(R.drawable.serbian, "Serbian", "sr"),
            new LanguageItem(R.drawable.sinhala, "Sinhala", "si"),
            new LanguageItem(R.drawable.slovak, "Slovak", "sk"),
            new LanguageItem(R.drawable.slovenian, "Slovenian", "sl"),
            new LanguageItem(R.drawable.spanish, "Spanish", "es"),
            new LanguageItem(R.drawable.swahili, "Swahili", "sw"),
            new LanguageItem(R.drawable.swedish, "Swedish", "sv"),
            new LanguageItem(R.drawable.hindi, "Tamil", "ta"),
            new LanguageItem(R.drawable.hindi, "Telugu", "te"),
            new LanguageItem(R.drawable.thai, "Thai", "th"),
            new LanguageItem(R.drawable.turkish, "Turkish", "tr"),
            new LanguageItem(R.drawable.ukranian, "Ukranian", "uk"),
            new LanguageItem(R.drawable.urdu, "Urdu", "ur"),
            new LanguageItem(R.drawable.vietnamese, "Vietnamese", "vi"),
            new LanguageItem(R.drawable.zulu, "Zulu", "zu")});
    /**
     * Code picked on screen; it starts as the saved one and changes on each tap, before anything
     * is saved.
     */
    public String languageCode;
    public ImageView backArrow;
    public ImageView countryFlag;
    public TextView countryName;
    public RecyclerView languageRecycler;
    public TextView setLanguageButton;

    @Override
    public final void onLanguageSelected(int flag, String name, String code) {
        ImageView imageView = countryFlag;
        if (imageView != null) {
            imageView.setImageResource(flag);
        }
        TextView textView = countryName;
        if (textView != null) {
            textView.setText(name);
        }
        languageCode = code;
        LanguageAdapter adapter = languageAdapter;
        if (adapter != null) {
            adapter.selectedCode = code;
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    @SuppressLint("ResourceType")
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        setContentView(R.layout.activity_language);
        this.backArrow = findViewById(R.id.backarrow);
        Toolbar toolbar = findViewById(R.id.toolbar);
        this.countryFlag = findViewById(R.id.countryFlag);
        this.countryName = findViewById(R.id.countryName);
        this.languageRecycler = findViewById(R.id.recycler);
        this.setLanguageButton = findViewById(R.id.setLanguage);
        nativeAdContainer = findViewById(R.id.adNativeLanguage);
        // Native Ad Start
        String string = getResources().getString(R.string.nativeadvance_id);
        Context context = this;
        FrameLayout frameLayout = nativeAdContainer;
        LanguageAdCallback nativeAdListener = new LanguageAdCallback(this, frameLayout);
        NativeAdLoadListener adListener = new NativeAdLoadListener();
        AdLoader adLoader = new AdLoader.Builder(context, string)
                .forNativeAd(nativeAdListener)
                .withAdListener(adListener)
                .build();
        adLoader.loadAd(new AdRequest.Builder().build());

        ImageView imageView = backArrow;
        if (imageView != null) {
            // The back arrow goes to a confirmation handler rather than straight to onBackPressed.
            imageView.setOnClickListener(new DialogConfirmClickListener(this, 1));

        }
        // Mode 0 is Context.MODE_PRIVATE. The same file name is opened by the adapter and handed
        // to the save listener.
        SharedPreferences sharedPreferences = getSharedPreferences("Languages", 0);
        int i = 0;
        // With no saved value this is "en", which matches the English(US) entry, so a first run
        // shows English in the header.
        languageCode = sharedPreferences.getString("languageCode", "en");
        int lstSize = languages.size();
        // Scans every entry without stopping at a match. If two entries ever shared a code, the
        // later one would end up in the header.
        while (i < lstSize) {
            if (languages.get(i).code.equals(languageCode)) {
                ImageView imageView2 = countryFlag;
                if (imageView2 != null) {
                    imageView2.setImageResource(languages.get(i).flag);
                }
                TextView textView = countryName;
                if (textView != null) {
                    textView.setText(languages.get(i).name);
                }
            }
            i += 1;
        }

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(this);
        RecyclerView recyclerView = languageRecycler;
        if (recyclerView != null) {
            recyclerView.setLayoutManager(linearLayoutManager);
        }

        // This activity serves both as the context and as the selection listener the row clicks
        // report to.
        LanguageAdapter adapter = new LanguageAdapter(this, languages, this);
        languageAdapter = adapter;
        RecyclerView recyclerView1 = languageRecycler;
        if (recyclerView1 != null) {
            recyclerView1.setAdapter(adapter);
        }

        // onBindViewHolder calls equals on selectedCode, so it must be set before the first layout
        // binds rows. Setting it here, still inside onCreate, comes before any layout pass.
        LanguageAdapter currentAdapter = languageAdapter;
        if (currentAdapter != null) {
            currentAdapter.selectedCode = languageCode;
            currentAdapter.notifyDataSetChanged();
        }
        TextView textView = setLanguageButton;
        if (textView != null) {
            // The listener gets this activity and the preferences, so it can read languageCode
            // when the button is pressed.
            textView.setOnClickListener(new SaveLanguageClickListener(this,sharedPreferences));
        }
    }

    @Override
    public final void onBackPressed() {
        Intent main=new Intent(this, MainActivity.class);
        startActivity(main);
        finish();
    }
}
