/*
 * Demo screen that runs OCR on a picture chosen from the gallery. initView inflates the layout and
 * wires the pick button to request read-storage permission through PermissionReq. If granted, it
 * opens the image picker; if denied, it asks again through the system dialog.
 * onRequestPermissionsResult then either shows a denial toast or opens the picker itself. When the
 * picker returns, onActivityResult hands the image Uri to PicEditDialogFragment and shows the text
 * the dialog reports through onResult.
 */
package com.sollevel.chat.activity.ocr

import android.Manifest
import android.content.Intent
import android.content.pm.PackageManager
import android.provider.MediaStore
import android.text.Editable
import android.view.View
import android.widget.Toast

import androidx.core.app.ActivityCompat

import com.core.base.BaseActivity
import com.sollevel.chat.R
import com.sollevel.chat.databinding.ActivityOcrDemoBinding
import com.sollevel.chat.utils.PermissionReq

class OcrDemoActivity : BaseActivity() {
    private lateinit var binding: ActivityOcrDemoBinding

    /**
     * Request codes that tell the callbacks apart: 1 tags the system permission request and 99
     * tags the gallery pick.
     */
    val REQUEST_EXTERNAL_STORAGE = 1
    var OPEN_GALLERY_REQUEST_CODE = 99
    private val PERMISSIONS_STORAGE = arrayOf("android.permission.READ_EXTERNAL_STORAGE", "android.permission.WRITE_EXTERNAL_STORAGE")

    companion object {
        const val TAG = "OcrDemoActivity"
    }

    override fun initData() {
        super.initData()
    }

    override fun initListener() {
        super.initListener()
    }

    override fun initView() {
        super.initView()
        // The binding must be assigned here before any callback runs, since onResult writes
        // through it.
        binding = ActivityOcrDemoBinding.inflate(layoutInflater)
        setContentView(binding.root)

        binding.btnPick.setOnClickListener {
            PermissionReq.with(this@OcrDemoActivity)
                    .permissions(Manifest.permission.READ_EXTERNAL_STORAGE)
                    .result(object : PermissionReq.Result {
                        override fun onGranted() {
                            var intent = Intent(Intent.ACTION_PICK, null)
                            intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                            startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE)
                        }

                        override fun onDenied() {
                            // The user's answer arrives in onRequestPermissionsResult under
                            // REQUEST_EXTERNAL_STORAGE.
                            ActivityCompat.requestPermissions(this@OcrDemoActivity, arrayOf(Manifest.permission.READ_EXTERNAL_STORAGE), REQUEST_EXTERNAL_STORAGE);
                        }
                    })
                    .request()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)

        // Only the presence of a returned Intent carrying a Uri decides whether the dialog opens;
        // resultCode is not consulted.
        data?.let {
            if (requestCode == OPEN_GALLERY_REQUEST_CODE) {
                data?.data?.let {
                    val dialog = PicEditDialogFragment.createDialog()
                            .setCallback(object : PicEditDialogFragment.OnActionCallback {
                                override fun onClickItem(view: View) {
                                }

                                override fun onDismiss(view: View) {
                                }

                                override fun onResult(content: String) {
                                    // The recognized text replaces whatever the result view held
                                    // before.
                                    binding?.tvResult?.text = Editable.Factory.getInstance().newEditable(content)
                                }
                            })
                    // The picked Uri goes to the dialog together with the value of getTAG().
                    dialog.show(supportFragmentManager, getTAG(), it)
                }
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        if (requestCode == REQUEST_EXTERNAL_STORAGE) {
            // An empty results array, as when the request is interrupted, is treated the same as a
            // denial.
            if (grantResults.size == 0 || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                Toast.makeText(baseContext, getString(R.string.storage_permission_denied_tips),
                        Toast.LENGTH_SHORT).show()
            } else {
                // Same picker intent as in onGranted, so a grant from the system dialog continues
                // straight to the gallery.
                var intent = Intent(Intent.ACTION_PICK, null)
                intent.setDataAndType(MediaStore.Images.Media.EXTERNAL_CONTENT_URI, "image/*")
                startActivityForResult(intent, OPEN_GALLERY_REQUEST_CODE)
            }
        }
    }

    override fun onResume() {
        super.onResume()
    }
}
