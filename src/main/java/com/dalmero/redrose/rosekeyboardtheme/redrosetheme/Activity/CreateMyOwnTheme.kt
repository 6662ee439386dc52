/*
 * Runs a screen where the user builds a custom keyboard theme and sees a live preview of it.
 * onCreate fills a horizontal strip of theme thumbnails and four key grids, finds the preview
 * views, and hands click listeners a reference to this activity. Those listeners and the result
 * handlers share one state: the "photo_keyboard" SharedPreferences. refreshPreferences reads that
 * state back to repaint the key images, key text colour and keyboard background. Every view and
 * adapter must be assigned before refreshPreferences runs, because it dereferences them with !!,
 * so onCreate calls it only after all its lookups.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity

import android.app.AlertDialog
import android.content.Intent
import android.content.SharedPreferences
import android.net.Uri
import android.os.Bundle
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.GridView
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.activity.result.ActivityResultLauncher
import androidx.cardview.widget.CardView
import androidx.core.widget.NestedScrollView

import com.bumptech.glide.Glide

import com.dalmero.redrose.rosekeyboardtheme.redrosetheme.R

import androidx.appcompat.app.AppCompatActivity

import java.util.ArrayList

import com.bumptech.glide.load.engine.DiskCacheStrategy

import click.BackgroundClickListener
import app.click.OpenAppSettingsClickListener
import app.click.PermissionRequestClickListener
import click.ResultCallback
import click.SaveCustomClickListener
import click.ThemeItemClickListener
import app.click.ThemeMenuClickListener
import app.click.ThemeOptionClickListener

import keyboard.KeyGridAdapter

import utils.ThemesAdapter

class CreateMyOwnTheme : AppCompatActivity() {
    val asdfKeys = ArrayList<String>()
    var bgColorLayout: LinearLayout? = null
    var changeImageCard: CardView? = null
    /**
     * The contract is built during field initialisation with this activity as its owner, and it is
     * only registered as a launcher at the end of onCreate.
     */
    val cropContract = CropImageContract(this)
    var cropLauncher: ActivityResultLauncher<Any?>? = null
    var customizeBgImage: ImageView? = null
    /**
     * Holds 18 mipmap resource IDs, added in a fixed order in onCreate and cleared first, so a
     * second onCreate does not duplicate them.
     */
    var colorList: ArrayList<Int>? = null
    var darkBgImage: ImageView? = null
    var fontColorImage: ImageView? = null
    var defaultTextColor = -256
    var gridAsdf: GridView? = null
    var gridNum: GridView? = null
    var gridQwer: GridView? = null
    var gridZxc: GridView? = null
    var inflater: LayoutInflater? = null
    var keyboardBgImage: ImageView? = null
    var keyAsdfAdapter: KeyGridAdapter? = null
    var keyIconLayout: LinearLayout? = null
    var keyColorLayout: LinearLayout? = null
    var keyColorShown: ImageView? = null
    var keyImage1: ImageView? = null
    var keyImage2: ImageView? = null
    var keyImage3: ImageView? = null
    var keyImage4: ImageView? = null
    var keyImage5: ImageView? = null
    var keyImage6: ImageView? = null
    var keyImage7: ImageView? = null
    var keyNumAdapter: KeyGridAdapter? = null
    var keyQwerAdapter: KeyGridAdapter? = null
    var keyText1: TextView? = null
    var keyText2: TextView? = null
    var keyText3: TextView? = null
    var keyZxcAdapter: KeyGridAdapter? = null
    val numKeys = ArrayList<String>()
    var prefs: SharedPreferences? = null
    var prefsEditor: SharedPreferences.Editor? = null
    val qwerKeys = ArrayList<String>()
    /**
     * Drawable IDs for the thumbnail strip, where the list index doubles as each thumbnail's view
     * id.
     */
    val themeImages = ArrayList<Int>()
    val zxcKeys = ArrayList<String>()
    var themesAdapter: ThemesAdapter? = null

    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_create_my_own_theme)
        themesAdapter = ThemesAdapter(this)
        // Mode 0 is Context.MODE_PRIVATE, and the same store is read again in refreshPreferences
        // and written in onActivityResult.
        prefs = this.getSharedPreferences("photo_keyboard", 0)
        prefsEditor = prefs!!.edit()
        inflater = LayoutInflater.from(this)
        colorList = ArrayList()
        colorList!!.clear()
        colorList!!.add(R.mipmap.blue)
        colorList!!.add(R.mipmap.pinksimple)
        colorList!!.add(R.mipmap.heart)
        colorList!!.add(R.mipmap.pink_kitten)
        colorList!!.add(R.mipmap.pinkheart)
        colorList!!.add(R.mipmap.blue_tiger)
        colorList!!.add(R.mipmap.skin_butonp)
        colorList!!.add(R.mipmap.purple)
        colorList!!.add(R.mipmap.keyin_three)
        colorList!!.add(R.mipmap.ki_seven)
        colorList!!.add(R.mipmap.ki_six)
        colorList!!.add(R.mipmap.kin_eight)
        colorList!!.add(R.mipmap.kicon_nine)
        colorList!!.add(R.mipmap.kicpn_ten)
        colorList!!.add(R.mipmap.kin_four)
        colorList!!.add(R.mipmap.kion_one)
        colorList!!.add(R.mipmap.kion_five)
        colorList!!.add(R.mipmap.kicon_two)
        themeImages.clear()
        themeImages.add(R.drawable.customtheme_ball)
        themeImages.add(R.drawable.customtheme_persincat)
        themeImages.add(R.drawable.customtheme_whitelion)
        themeImages.add(R.drawable.customtheme_heart)
        themeImages.add(R.drawable.customtheme_fish)
        themeImages.add(R.drawable.customtheme_kalian)
        themeImages.add(R.drawable.customtheme_light)
        themeImages.add(R.drawable.customtheme_mithoooo)
        themeImages.add(R.drawable.customtheme_fruits)
        themeImages.add(R.drawable.customtheme_purplerose)
        themeImages.add(R.drawable.customtheme_rainbow)
        themeImages.add(R.drawable.customtheme_rosses)
        themeImages.add(R.drawable.customtheme_skeletontheme)
        themeImages.add(R.drawable.customtheme_smoke)
        themeImages.add(R.drawable.customtheme_stone)
        themeImages.add(R.drawable.customtheme_yellowemoji)
        themeImages.add(R.drawable.customtheme_natursone)
        themeImages.add(R.drawable.customtheme_multiherat)
        themeImages.add(R.drawable.customtheme_wedsds)
        themeImages.add(R.drawable.customtheme_multipleemoji)
        val ll_h_theme = findViewById<ViewGroup>(R.id.ll_horizontal_view)
        val itheme_size = themeImages.size
        // Each thumbnail's ImageView id is set to its index in themeImages, from 0 to 19. One
        // listener class can then tell the taps apart by view id.
        for (i in 0 until itheme_size) {
            val raw_view = inflater!!.inflate(R.layout.raw_item_hv_theme, null)
            val imageview = raw_view.findViewById<ImageView>(R.id.hor_image_item)
            imageview.id = i
            imageview.setImageResource(themeImages[i])
            imageview.visibility = View.VISIBLE
            imageview.setOnClickListener(ThemeItemClickListener(this))
            ll_h_theme.addView(raw_view)
        }
        gridNum = findViewById(R.id.grid_num)
        gridQwer = findViewById(R.id.grid_qwer)
        gridAsdf = findViewById(R.id.grid_asdf)
        gridZxc = findViewById(R.id.grid_zxc)
        keyImage1 = findViewById(R.id.iv_k1)
        (findViewById<View>(R.id.btnSaveCustom) as Button).setOnClickListener(SaveCustomClickListener(this))
        keyImage2 = findViewById(R.id.iv_k2)
        keyImage3 = findViewById(R.id.iv_k3)
        keyImage4 = findViewById(R.id.iv_k4)
        keyImage5 = findViewById(R.id.iv_k5)
        keyImage6 = findViewById(R.id.iv_k6)
        keyImage7 = findViewById(R.id.iv_k7)
        keyText1 = findViewById(R.id.tv_k1)
        keyText2 = findViewById(R.id.tv_k2)
        keyText3 = findViewById(R.id.tv_k3)
        keyColorShown = findViewById(R.id.keycolorshown)
        fontColorImage = findViewById(R.id.fntcolor)
        // A stored 0 counts as "not set", so it falls back to -1. For example, a missing
        // "bg_color" makes getInt return 0, and the swatch gets -1 instead. A colour whose int
        // value is 0 cannot be shown here.
        if (prefs!!.getInt("bg_color", 0) == 0) {
            keyColorShown!!.setBackgroundColor(-1)
        } else {
            keyColorShown!!.setBackgroundColor(prefs!!.getInt("bg_color", 0))
        }
        if (prefs!!.getInt("custom_text_color", 0) == 0) {
            fontColorImage!!.setBackgroundColor(-1)
        } else {
            fontColorImage!!.setBackgroundColor(prefs!!.getInt("custom_text_color", 0))
        }
        keyboardBgImage = findViewById(R.id.iv_kbd_bg)
        customizeBgImage = findViewById(R.id.customizebg)
        darkBgImage = findViewById(R.id.iv_kbd_dark_bg)
        // The four row lists are cleared before filling, then each is passed to its own
        // KeyGridAdapter. The rows hold 10, 10, 9 and 7 keys.
        numKeys.clear()
        numKeys.add("1")
        numKeys.add("2")
        numKeys.add("3")
        numKeys.add("4")
        numKeys.add("5")
        numKeys.add("6")
        numKeys.add("7")
        numKeys.add("8")
        numKeys.add("9")
        numKeys.add("0")
        qwerKeys.clear()
        qwerKeys.add("q")
        qwerKeys.add("w")
        qwerKeys.add("e")
        qwerKeys.add("r")
        qwerKeys.add("t")
        qwerKeys.add("y")
        qwerKeys.add("u")
        qwerKeys.add("i")
        qwerKeys.add("o")
        qwerKeys.add("p")
        asdfKeys.clear()
        asdfKeys.add("a")
        asdfKeys.add("s")
        asdfKeys.add("d")
        asdfKeys.add("f")
        asdfKeys.add("g")
        asdfKeys.add("h")
        asdfKeys.add("j")
        asdfKeys.add("k")
        asdfKeys.add("l")
        zxcKeys.clear()
        zxcKeys.add("z")
        zxcKeys.add("x")
        zxcKeys.add("c")
        zxcKeys.add("v")
        zxcKeys.add("b")
        zxcKeys.add("n")
        zxcKeys.add("m")
        keyNumAdapter = KeyGridAdapter(this, numKeys)
        gridNum!!.adapter = keyNumAdapter
        keyQwerAdapter = KeyGridAdapter(this, qwerKeys)
        gridQwer!!.adapter = keyQwerAdapter
        keyAsdfAdapter = KeyGridAdapter(this, asdfKeys)
        gridAsdf!!.adapter = keyAsdfAdapter
        keyZxcAdapter = KeyGridAdapter(this, zxcKeys)
        gridZxc!!.adapter = keyZxcAdapter
        bgColorLayout = findViewById(R.id.iv_bg_color)
        keyIconLayout = findViewById(R.id.iv_key_icon)
        keyColorLayout = findViewById(R.id.iv_key_color)
        changeImageCard = findViewById(R.id.iv_change_image)
        // The stored value is a percentage turned into an alpha from 0 to 1. For example, 40 gives
        // 0.4f, and a missing key gives 0, which makes the overlay fully transparent.
        darkBgImage!!.setAlpha(prefs!!.getInt("dark_bg_transparancy", 0).toFloat() / 100.0f)
        // Both listeners receive the mode value 0 and this activity, which they need to reach the
        // preferences and views.
        bgColorLayout!!.setOnClickListener(BackgroundClickListener(0, this))
        keyColorLayout!!.setOnClickListener(ThemeMenuClickListener(0, this))
        keyIconLayout!!.setOnClickListener(ThemeOptionClickListener(0, this))
        changeImageCard!!.setOnClickListener(PermissionRequestClickListener(this))
        (findViewById<View>(R.id.scrollview) as NestedScrollView)

        refreshPreferences()
        // registerForActivityResult must be called before the activity reaches STARTED, and
        // calling it in onCreate meets that rule. The callback is given this activity.
        cropLauncher = registerForActivityResult(cropContract, ResultCallback(this))
    }

    /**
     * Repaints the whole preview from preferences. It runs once from onCreate and again after
     * results arrive. For every key it reads, 0 means "unset" and selects a built-in default.
     */
    fun refreshPreferences() {
        if (prefs!!.getInt("custom_text_color", 0) == 0) {
            // -1 is used when "custom_text_color" is unset, and the same choice is applied to all
            // three preview labels.
            keyText1!!.setTextColor(-1)
            keyText2!!.setTextColor(-1)
            keyText3!!.setTextColor(-1)
        } else {
            keyText1!!.setTextColor(prefs!!.getInt("custom_text_color", 0))
            keyText2!!.setTextColor(prefs!!.getInt("custom_text_color", 0))
            keyText3!!.setTextColor(prefs!!.getInt("custom_text_color", 0))
        }
        // Setting the background resource to 0 removes any earlier background, so only the image
        // chosen below stays visible on each key.
        keyImage1!!.setBackgroundResource(0)
        keyImage2!!.setBackgroundResource(0)
        keyImage3!!.setBackgroundResource(0)
        keyImage4!!.setBackgroundResource(0)
        keyImage5!!.setBackgroundResource(0)
        keyImage6!!.setBackgroundResource(0)
        keyImage7!!.setBackgroundResource(0)
        // "custom_key_bg" holds a drawable resource ID that is passed straight to
        // setImageResource, and key_b1 is used when it is 0.
        if (prefs!!.getInt("custom_key_bg", 0) == 0) {
            keyImage1!!.setImageResource(R.drawable.key_b1)
            keyImage2!!.setImageResource(R.drawable.key_b1)
            keyImage3!!.setImageResource(R.drawable.key_b1)
            keyImage4!!.setImageResource(R.drawable.key_b1)
            keyImage5!!.setImageResource(R.drawable.key_b1)
            keyImage6!!.setImageResource(R.drawable.key_b1)
            keyImage7!!.setImageResource(R.drawable.key_b1)
        } else {
            keyImage1!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage2!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage3!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage4!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage5!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage6!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
            keyImage7!!.setImageResource(prefs!!.getInt("custom_key_bg", 0))
        }
        val uri = prefs!!.getString("bg_uri", "")
        val backgroundImage = prefs!!.getInt("theme_bg", 0)
        val bg_color = prefs!!.getInt("bg_color", 0)
        // Both background views are cleared first. Without this, a branch that only sets a colour
        // would leave a previously loaded image on top of it.
        keyboardBgImage!!.setImageResource(0)
        keyboardBgImage!!.setBackgroundResource(0)
        customizeBgImage!!.setImageResource(0)
        customizeBgImage!!.setBackgroundResource(0)
        // A theme image wins over a solid colour; otherwise the picked image or the default one is shown
        if (backgroundImage > 0) {
            // Glide shows the theme_bg drawable as a placeholder while it loads the saved bg_uri
            // into both preview views. DiskCacheStrategy.ALL caches both the source and the
            // decoded result.
            Glide.with(this).load(Uri.parse(uri)).placeholder(backgroundImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBgImage!!)
            Glide.with(this).load(Uri.parse(uri)).placeholder(backgroundImage).diskCacheStrategy(DiskCacheStrategy.ALL).into(customizeBgImage!!)
            keyboardBgImage!!.invalidate()
        } else if (bg_color != 0) {
            keyboardBgImage!!.setBackgroundColor(bg_color)
        } else if (uri == "") {
            keyboardBgImage!!.setBackgroundResource(R.drawable.customtheme_yellowemoji)
        } else {
            keyboardBgImage!!.setImageResource(0)
            keyboardBgImage!!.setBackgroundResource(0)
            Glide.with(this).load(Uri.parse(uri)).placeholder(R.drawable.customtheme_yellowemoji).diskCacheStrategy(DiskCacheStrategy.ALL).into(keyboardBgImage!!)
            Glide.with(this).load(Uri.parse(uri)).placeholder(R.drawable.customtheme_yellowemoji).diskCacheStrategy(DiskCacheStrategy.ALL).into(customizeBgImage!!)
            keyboardBgImage!!.invalidate()
        }
        // Each grid adapter is told to rebuild its key views so they reflect the preferences that
        // were just read.
        keyNumAdapter!!.notifyDataSetChanged()
        keyQwerAdapter!!.notifyDataSetChanged()
        keyAsdfAdapter!!.notifyDataSetChanged()
        keyZxcAdapter!!.notifyDataSetChanged()
    }

    public override fun onActivityResult(requestCode: Int, resultCode: Int, dataIntent: Intent?) {
        super.onActivityResult(requestCode, resultCode, dataIntent)
        // -1 is Activity.RESULT_OK, so any other result code leaves the preferences untouched.
        if (requestCode == 2 && resultCode == -1) {
            Log.d("sjksdshskdshdk", "initalize_setting_resources: if 2" + dataIntent!!.data)
            // Zeroing theme_bg and bg_color makes refreshPreferences skip its first two branches,
            // so the saved bg_uri decides the background. commit writes the edits synchronously
            // before the repaint reads them.
            prefsEditor!!.putInt("theme_bg", 0)
            prefsEditor!!.putInt("bg_color", 0)
            prefsEditor!!.commit()
            refreshPreferences()
        }
    }

    companion object {
        const val ZERO = 0
        /**
         * Shows a cancelable dialog. Its OK button is handled by OpenAppSettingsClickListener
         * built from customKeyLIShow, while context is used only to build the dialog.
         */
        fun showStoragePermissionDialog(customKeyLIShow: CreateMyOwnTheme, context: CreateMyOwnTheme) {
            AlertDialog.Builder(context)
                    .setTitle("Storage Permission Needed")
                    .setMessage("This app needs the Storage permission, please accept to use Camera and Gallery functionality")
                    .setCancelable(true).setPositiveButton("OK", OpenAppSettingsClickListener(customKeyLIShow)).show()
        }
    }

}
