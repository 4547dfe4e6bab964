/*
 * Lets the user set a signature image, either drawn in SignatureActivity or picked from images,
 * and shows it. The path starts from the shared company record in onCreate. onActivityResult
 * stores a new path and calls loadSignature, which displays the file with Glide and writes the
 * path back to that shared record.
 */
package app.invoice.ui2;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestManager;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.zero.invoice.R;
import com.zero.invoice.activity.BoardingScreen;
import com.zero.invoice.model.Company;
import com.zero.invoice.setting.activity.SignatureActivity;
import com.zero.invoice.utils.FileUtils;

import app.billform.ui.SignatureSourceDialog;
import app.crypto.AppPreferences;
import app.text.TextFormatUtils;

import org.apache.commons.lang3.StringUtils;

import java.io.File;

public class SignatureFragment extends Fragment implements SignatureSourceDialog.SignatureSourceListener {

    public ImageView signatureView;
    public LinearLayout signatureContainer;
    @SuppressWarnings("unused")
    public long organizationId;
    /**
     * Holds the file path or URI string of the current signature; null or empty means nothing is
     * shown.
     */
    public String signaturePath;
    public Context context;

    public final void loadSignature() {
        try {
            // A plain file path and a file URI both reduce to a file path here. The image is
            // shown, and the shared company updated, only when that file exists.
            if (StringUtils.isNotEmpty(this.signaturePath)) {
                Uri fileURI = Uri.parse(this.signaturePath);
                File file = new File(fileURI.getPath());
                if (file.exists()) {
                    // The request is tied to this fragment's lifecycle.
                    RequestManager requestManager = Glide.with(this);
                    // Skipping the memory cache makes each load read the image again instead of
                    // reusing an in-memory copy.
                    requestManager.load(this.signaturePath)
                            .skipMemoryCache(true)
                            .diskCacheStrategy(DiskCacheStrategy.ALL)
                            .into(this.signatureView);
                    // BoardingScreen.company is static shared state; if it is null, this throws
                    // and ends in the catch below.
                    BoardingScreen.company.setSign_path(this.signaturePath);
                }
            }
        } catch (Exception e) {
            TextFormatUtils.reportException(e, e);
        }
    }

    @SuppressLint("ResourceType")
    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent responseData) {
        super.onActivityResult(requestCode, resultCode, responseData);
        // Request 100 is the drawing screen started by select. Its result code is not checked,
        // only that data came back with the "signaturePath" extra.
        if (requestCode == 100 && responseData != null) {
            this.signaturePath = responseData.getExtras().getString("signaturePath");
            this.loadSignature();
        } else if (requestCode == 112 && resultCode == Activity.RESULT_OK && responseData != null) {
            Uri uri = responseData.getData();
            String path = FileUtils.getFilePath(this.context, uri);
            try {
                String path2 = FileUtils.getStoragePath(this.context);
                File directory = new File(path2 + File.separator + "Company");
                if (!directory.exists()) {
                    directory.mkdirs();
                }
                final String IMAGE_NAME_FORMAT = "signature_%d.png";
                // The name uses the current time in milliseconds, such as signature_12345.png, so
                // each pick writes a new file.
                File imageFile = new File(directory, String.format(IMAGE_NAME_FORMAT, System.currentTimeMillis()));
                // If the picked content cannot be resolved to a path, nothing is copied and the
                // signature stays unchanged.
                if (path != null) {
                    FileUtils.copyFile(new File(path), imageFile);
                    this.signaturePath = imageFile.getAbsolutePath();
                    this.loadSignature();
                }
            } catch (Exception e) {
                e.printStackTrace();
                FirebaseCrashlytics.getInstance().recordException(e);
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The shared company is read before the view exists, so onViewCreated can show the saved
        // signature.
        Company company = BoardingScreen.company;
        if (company != null) {
            this.signaturePath = company.getSign_path();
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Inflate the layout for this fragment
        View view = inflater.inflate(R.layout.fragment_signature, container, false);
        this.signatureView = view.findViewById(R.id.iv_signature);
        this.signatureContainer = view.findViewById(R.id.ll_signature);
        return view;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    public void onViewCreated(@NonNull View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        this.organizationId = AppPreferences.getOrganizationId(this.getActivity());
        // Shows the existing signature first, then makes the whole container open the source
        // dialog on tap.
        this.loadSignature();
        this.signatureContainer.setOnClickListener(new SignatureClickListener(this));
    }

    @SuppressLint("ResourceType")
    @Override
    public void select(int type) {
        // Type 1 opens the drawing screen. Any other type opens an image chooser with request code
        // 112, and failures to launch it are reported.
        if (type == 1) {
            Intent intent = new Intent(this.getContext(), SignatureActivity.class);
            this.startActivityForResult(intent, 100);
        } else {
            try {
                Intent intent = new Intent();
                intent.setType("image/*");
                intent.setAction(Intent.ACTION_GET_CONTENT);
                this.startActivityForResult(Intent.createChooser(intent,
                        this.getString(R.string.title_select_picture)),
                        112);
            } catch (Exception e) {
                TextFormatUtils.reportException(e, e);
            }
        }
    }
}
