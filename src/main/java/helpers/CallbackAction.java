package helpers;

import com.zero.invoice.R;
import com.zero.invoice.setting.activity.ExpenseCreationActivity;
import com.zero.invoice.utils.AppUtils;

import com.zero.invoice.reponse.UploadResponse;

import java.util.ArrayList;
import java.util.Arrays;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * ExpenseCreationActivity: answer of the attachment upload. The server's references (urls) of the
 * uploaded files join the stored ones and the expense is saved with them; a failed upload stops
 * the save and says so.
 */
public class CallbackAction implements Callback<UploadResponse> {

    public final int kind;
    public final ExpenseCreationActivity activity;
    public final ArrayList<String> receiptList;

    public CallbackAction(int kind, ExpenseCreationActivity activity, ArrayList<String> receiptList) {
        this.kind = kind;
        this.activity = activity;
        this.receiptList = receiptList;
    }

    @Override
    public void onResponse(Call<UploadResponse> call, Response<UploadResponse> response) {
        if (response.isSuccessful() && response.body() != null && response.body().getUrls() != null) {
            receiptList.addAll(Arrays.asList(response.body().getUrls()));
            activity.saveExpense(receiptList);
        } else {
            onFailure(call, new IllegalStateException("upload failed: " + response.code()));
        }
    }

    @Override
    public void onFailure(Call<UploadResponse> call, Throwable t) {
        if (activity.progressDialog != null && activity.progressDialog.isShowing())
            activity.progressDialog.dismiss();
        AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
    }
}
