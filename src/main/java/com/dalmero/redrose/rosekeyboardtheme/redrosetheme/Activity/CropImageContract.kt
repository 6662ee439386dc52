/*
 * Tells cropLauncher how to start the cropper and how to read its reply. createIntent opens
 * CropImageActivity with options fixed to a 16:9 frame and ignores its input. parseResult returns
 * the cropped image's Uri from the reply's result extra, or null when the intent or that extra is
 * absent.
 */
package com.dalmero.redrose.rosekeyboardtheme.redrosetheme.Activity

import android.content.Context
import android.content.Intent
import android.net.Uri
import android.os.Bundle

import androidx.activity.result.contract.ActivityResultContract

import com.theartofdev.edmodo.cropper.CropImage
import com.theartofdev.edmodo.cropper.CropImageActivity
import com.theartofdev.edmodo.cropper.CropImageOptions

class CropImageContract(private val owner: CreateMyOwnTheme) : ActivityResultContract<Any?, Uri?>() {
    override fun createIntent(context: Context, input: Any?): Intent {
        val options = CropImageOptions()
        options.aspectRatioX = 16
        options.aspectRatioY = 9
        options.fixAspectRatio = true
        // validate() checks the option values before they are parcelled into the bundle.
        options.validate()
        val intent = Intent()
        // The explicit target class is set using the owner activity, not the context argument.
        intent.setClass(owner, CropImageActivity::class.java)
        val bundle = Bundle()
        bundle.putParcelable("CROP_IMAGE_EXTRA_SOURCE", null)
        bundle.putParcelable("CROP_IMAGE_EXTRA_OPTIONS", options)
        intent.putExtra("CROP_IMAGE_EXTRA_BUNDLE", bundle)
        return intent
    }

    override fun parseResult(resultCode: Int, intent: Intent?): Uri? {
        val result = intent?.getParcelableExtra<CropImage.ActivityResult>("CROP_IMAGE_EXTRA_RESULT")
        return result?.getUri()
    }
}
