package api;

import com.zero.invoice.reponse.UploadResponse;

import java.util.List;

import okhttp3.MultipartBody;
import retrofit2.Call;
import retrofit2.http.Header;
import retrofit2.http.Multipart;
import retrofit2.http.POST;
import retrofit2.http.Part;

/**
 * Retrofit interface for the expense attachment upload (ExpenseCreationActivity). The files go as
 * multipart parts named "files"; the reply's urls are the stored references of the files, in order.
 */
public interface UploadService {

    @Multipart
    @POST("/uni/api/expense/documents") Call<UploadResponse> uploadDocuments(
            @Header("accessToken") String accessToken, @Part List<MultipartBody.Part> files);
}
