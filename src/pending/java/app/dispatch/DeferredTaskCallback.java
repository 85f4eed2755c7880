/*
 * Packs several callbacks into one class holding two captured objects and a kind code. run asks
 * EventUploader's store whether a batch still has pending events. apply with kind 1 makes a
 * similar check directly in SQLite by looking up the batch's context id and probing the events
 * table. apply with any other kind decides whether to start an in-app review and, if so, returns a
 * subject that CallbackAdapter kind 2 later fills. onScheduled completes or fails a
 * CompletionSource with a report, and execute forwards a finished transaction.
 */
package app.dispatch;

import android.app.Activity;
import android.content.SharedPreferences;
import android.database.sqlite.SQLiteDatabase;

import androidx.lifecycle.w_2;

import com.google.android.play.core.review.ReviewException;

import io.sentry.ITransaction;
import io.sentry.TransactionFinishedCallback;
import io.sentry.android.core.ActivityLifecycleIntegration;

import j$.time.LocalDate;

import java.util.ArrayList;

import callbacks.Hooks;
import checks.Checks;
import collect.Lists;
import events.EventBatch;
import events.RowExistsCheck;
import mapping.Transform;
import operators.EmptySource;
import playlog.PlayLogger;
import props.PropertyRef;
import app.model.ItemDescriptor;
import review.RequestReviewTask;
import review.ReviewClient;
import review.ReviewService;
import sending.ReportSender;
import serialization.ReportTransform;
import storage.SqlEventRepository;
import streams.Source;
import subjects.ValueSubject;
import sync.WorkGuard;
import taskapi.CompletionSource;
import tasks.ResultTask;
import tasks.ResultTaskSource;
import transport.PayloadEncoding;
import transport.ScheduleCallback;

import alvotor.mobile.android.screens.ordercomplete.OrderCompleteFragment;

public final class DeferredTaskCallback implements
    WorkGuard.Block, SqlEventRepository.Query, ScheduleCallback, TransactionFinishedCallback,
    Hooks.OnValue, Transform {
  public final int kind;
  public final Object first;
  public final Object second;

  public DeferredTaskCallback(Object left, Object right, int kind) {
    this.kind = kind;
    first = left;
    second = right;
  }

  @Override
  public Object run() {
    EventUploader u = (EventUploader) first;
    EventBatch ps = (EventBatch) second;
    // EventUploader's loop evaluates this before every round, so each deletion is reflected in the
    // next check.
    return u.eventStore.hasPending(ps);
  }

  @Override
  public Object apply(Object arg) {
    switch (kind) {
      case 1 : {
        SqlEventRepository this_ = (SqlEventRepository) first;
        EventBatch ps = (EventBatch) second;
        SQLiteDatabase db = (SQLiteDatabase) arg;
        PayloadEncoding encoding = SqlEventRepository.ENCODING;
        Long id = this_.findContextId(db, ps);
        // A batch with no context row cannot have events, so false is returned without querying
        // the events table.
        if (id == null) {
          return false;
        }
        // LIMIT 1 is enough because only whether any row exists matters for the Boolean result.
        return (Boolean) SqlEventRepository.withCursor(this_.database().rawQuery(
            "SELECT 1 FROM events WHERE context_id = ? LIMIT 1", new String[]{id
            .toString()}), RowExistsCheck.INSTANCE);
      }
    }
    OrderCompleteFragment fr = (OrderCompleteFragment) first;
    ReviewClient reviewManager = (ReviewClient) second;
    androidx.lifecycle.i_2.b_2 event = (androidx.lifecycle.i_2
        .b_2) arg;
    PropertyRef<Object>[] properties = OrderCompleteFragment.delegatedProperties;
    Checks.checkParameter(fr, "this$0");
    Checks.checkParameter(reviewManager, "$reviewManager");
    Checks.checkParameter(event, "it");
    w_2 appPrefs = fr.appPrefs;
    Source reviewDecision;
    // Each gate below returns EmptySource so that no review flow starts, and the date list is
    // pruned only once the first two gates pass.
    if (appPrefs == null) {
      Checks.throwUninitialized("appPrefs");
      throw null;
    }
    if (appPrefs.c() < 2) {
      return EmptySource.INSTANCE;
    }
    // A stored version equal to this hard-coded string, which CallbackAdapter writes after a
    // successful request, means a review was already requested for it.
    if (Checks.equal("1.8.0", ((SharedPreferences) appPrefs
            .p)
        .getString("lastReviewRequestAppVersion", null))) {
      return EmptySource.INSTANCE;
    }
    Iterable dates = appPrefs.e();
    // Dates are kept only if strictly after one year ago, and the pruned list is passed to
    // appPrefs.h even when a later gate stops the request.
    LocalDate cutoff = LocalDate.now().minusYears(1L);
    ArrayList recentDates = new ArrayList();
    for (Object next : dates) {
      if (((LocalDate) next).isAfter(cutoff)) {
        recentDates.add(next);
      }
    }
    appPrefs.h(recentDates);
    // Three or more requests within the last year block another one.
    if (recentDates.size() >= 3) {
      return EmptySource.INSTANCE;
    }
    LocalDate lastRequest = (LocalDate)
        Lists.lastOrNull(recentDates);
    // With no recent date the default is 101 days ago, which is not after the 100-day cutoff and
    // so passes; a last request 50 days ago is after the cutoff and blocks.
    LocalDate lastRequestOrDefault = lastRequest == null
        ? LocalDate.now().minusDays(101L) : lastRequest;
    if (lastRequestOrDefault.isAfter(LocalDate.now().minusDays(100L))) {
      return EmptySource.INSTANCE;
    }
    ValueSubject subject = new ValueSubject();
    ReviewService service = reviewManager.service;
    PlayLogger logger = ReviewService.LOGGER;
    logger.info("requestInAppReview (%s)", service.packageName);
    ResultTask task;
    // Without a connection the task fails at once with ReviewException(-1), so the subject still
    // finishes through CallbackAdapter's failure branch.
    if (service.connection == null) {
      logger.error("Play Store app is either not installed or not the official version");
      ReviewException exception = new ReviewException(-1);
      task = new ResultTask();
      task.fail(exception);
    } else {
      ResultTaskSource source = new ResultTaskSource();
      service.connection.submit(new RequestReviewTask(service, source, source),
          source);
      task = source.task;
    }
    Checks.checkValue(task,
        "reviewManager.requestReviewFlow()");
    reviewDecision = subject;
    // The subject is returned before the task completes; CallbackAdapter kind 2 emits the
    // ReviewInfo, finishes the subject and records the request in appPrefs only on success.
    task.addCompleteListener(new CallbackAdapter(subject, appPrefs, 2));
    return reviewDecision;
  }

  @Override
  public void onScheduled(Exception e) {
    CompletionSource source = (CompletionSource) first;
    ItemDescriptor report = (ItemDescriptor) second;
    ReportTransform transform = ReportSender.TRANSFORM;
    // A non-null exception fails the source; otherwise its task completes with the captured
    // report.
    if (e != null) {
      source.setError(e);
    } else {
      source.task.complete(report);
    }
  }

  @Override
  public void execute(ITransaction t) {
    ActivityLifecycleIntegration.a((ActivityLifecycleIntegration) first,
        (Activity) second, t);
  }
}
