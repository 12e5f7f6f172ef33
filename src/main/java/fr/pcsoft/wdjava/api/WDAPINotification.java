/*
 * Posts and cancels system notifications built from a runtime WDNotification value. notifAjoute
 * reads the value's title, text, icon and number, creates the channel on Android 8 and later, and
 * posts under that number. notifSupprime cancels by the same number, so the number ties the two
 * calls to one notification. Both get the value through notification(), which raises a runtime
 * error for any other type.
 */
package fr.pcsoft.wdjava.api;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.os.Build;

import fr.pcsoft.wdjava.core.WDObjet;
import fr.pcsoft.wdjava.core.application.WDAppManager;
import fr.pcsoft.wdjava.core.application.WDProjet;
import fr.pcsoft.wdjava.core.erreur.WDErreurManager;
import fr.pcsoft.wdjava.notification.WDNotification;

/**
 * Shows and removes notifications. A notification makes no sound of its own: the channel is
 * silent.
 */
public final class WDAPINotification {

	private static final String CANAL = "notifications";

	private WDAPINotification() {
	}

	/**
	 * Shows the notification: its icon is the associated file of that name, else the application's;
	 * with activeApplication a tap brings the application forward.
	 */
	public static void notifAjoute(WDObjet variable) {
		WDNotification notif = notification(variable);
		Context contexte = WDAppManager.getContext();
		WDProjet projet = WDProjet.getInstance();
		Notification.Builder builder;
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Creating a channel whose id already exists only updates its name, so this runs on
			// every post; the silent sound applies from the channel's first creation.
			NotificationChannel canal = new NotificationChannel(CANAL, projet.getNomAPK(), NotificationManager.IMPORTANCE_DEFAULT);
			canal.setSound(null, null);
			gestionnaire().createNotificationChannel(canal);
			builder = new Notification.Builder(contexte, CANAL);
		} else {
			builder = new Notification.Builder(contexte);
		}
		// An icon name with no associated file gives 0, which falls back to the application's
		// icon.
		int icone = projet.getIdFichierAssocie(notif.icone);
		builder.setContentTitle(notif.titre).setContentText(notif.message).setAutoCancel(true)
				.setSmallIcon(icone != 0 ? icone : projet.getIdIconeApplication());
		if (notif.activeApplication) {
			Intent lancement = contexte.getPackageManager().getLaunchIntentForPackage(contexte.getPackageName());
			lancement.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
			// The notification number is also the request code, so each number has its own
			// PendingIntent, which FLAG_UPDATE_CURRENT refreshes.
			builder.setContentIntent(PendingIntent.getActivity(contexte, notif.numero, lancement,
					PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT));
		}
		// Posting again with the same number replaces the notification already shown.
		gestionnaire().notify(notif.numero, builder.build());
	}

	public static void notifSupprime(WDObjet variable) {
		gestionnaire().cancel(notification(variable).numero);
	}

	private static WDNotification notification(WDObjet variable) {
		WDNotification notif = variable.checkType(WDNotification.class);
		if (notif == null) {
			WDErreurManager.raiseError("Not a notification.");
		}
		return notif;
	}

	private static NotificationManager gestionnaire() {
		return (NotificationManager) WDAppManager.getContext().getSystemService(Context.NOTIFICATION_SERVICE);
	}
}
