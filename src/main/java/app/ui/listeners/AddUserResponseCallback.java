/*
 * Handles the reply to an add-user request sent from AddUserActivity. When the HTTP reply succeeds
 * and the body status is 200, it builds a User from the returned email, user id and organization
 * id. It stamps the user with a UTC creation time, epoch seconds and a generated unique key,
 * stores it unless that organization and user id pair is already saved, and closes the screen.
 * Status 553 shows an email-exists error, and transport failures and unsuccessful replies show a
 * generic toast; each branch dismisses the progress indicator.
 */
package app.ui.listeners;

import com.zero.invoice.R;
import com.zero.invoice.activity.AddUserActivity;
import com.zero.invoice.database.AppDatabase;
import com.zero.invoice.model.User;
import com.zero.invoice.model.UserResponse;
import com.zero.invoice.utils.AppUtils;
import com.zero.invoice.utils.DateUtils;

import app.data.DatabaseManager;
import app.invoice.dao.UserDaoImpl;
import app.crypto.AppPreferences;

import java.util.Calendar;
import java.util.Date;
import java.util.Locale;

public class AddUserResponseCallback implements retrofit2.Callback<UserResponse> {

  private final AddUserActivity activity;

  public AddUserResponseCallback(AddUserActivity activity) {
    this.activity = activity;
  }

  @Override
  public void onResponse(retrofit2.Call<UserResponse> call, retrofit2.Response<UserResponse> response) {
    if (response.isSuccessful()) {
      UserResponse data = response.body();

      // The body carries its own status code, checked separately from the HTTP result.
      if (data.getStatus() == 200) {
        AddUserActivity activity = this.activity;
        try {
          User user = new User();
          user.setEmailId(data.getEmail());
          user.setUserId(data.getUserID());
          user.setOrganizationId(data.getOrganizationID());

          Date utcDateTime = DateUtils.getCurrentUTCDateTime("yyyy-MM-dd HH:mm:ss.SSS");
          // If the UTC time comes back null, the created date is stored as an empty string instead
          // of failing.
          String createdDate = utcDateTime != null ? DateUtils.convertDateTimeToString(utcDateTime,
              "yyyy-MM-dd HH:mm:ss.SSS",null, Locale.ENGLISH) : "";
          // Calculate the epoch time in seconds
          long epochTimeInSeconds =
              DateUtils.getCurrentUTCDateInEpochTime("yyyy-MM-dd HH:mm:ss.SSS") / 1000;
          String uniqueKey = AppUtils.generateUniqueKey(activity.context);
          user.setCreatedDate(createdDate);
          user.setUniqueKey(uniqueKey);
          user.setEpochTime(String.valueOf(epochTimeInSeconds));

          Calendar.getInstance().getTimeInMillis();
          Calendar.getInstance().getTime();

          AppDatabase db =
              DatabaseManager.getInstance(activity.context).database;

          UserDaoImpl userDao = db.userDao();
          // The lookup by organization and user id guards the insert below, so a repeated reply
          // does not add a second row for the same user.
          User user1 =
              userDao.getUser(user.getOrganizationId(), user.getUserId());
          // The fetch-user flag is set whether or not a new row is inserted.
          AppPreferences.setFetchUser(activity.context, true);
          if (user1 == null) {
            db.userDao().insertUser(user);
          }
          activity.dismissProgress();
          activity.finish();
        } catch (Exception exception) {
          exception.printStackTrace();
          com.google.firebase.crashlytics.FirebaseCrashlytics.getInstance().recordException(exception);
          activity.dismissProgress();
        }
      } else if (data.getStatus() == 553) {
        activity.showError(activity.getString(R.string.email_exists));
        activity.dismissProgress();
      } else {
        activity.dismissProgress();
      }
    } else {
      // When response.isSuccessful() is false, a generic error is shown with no detail from the reply.
      AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
      activity.dismissProgress();
    }
  }

  /**
   * Network or conversion failures dismiss the progress indicator before showing the toast.
   */
  @Override
  public void onFailure(retrofit2.Call<UserResponse> call, Throwable throwable) {
    activity.dismissProgress();
    AppUtils.showToast(activity.context, activity.getString(R.string.error_something_went_wrong));
  }
}
