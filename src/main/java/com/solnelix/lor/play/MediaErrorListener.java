/*
 * Turns a MediaPlayer error callback into a cached error report plus a service-level error notice.
 * The two error codes are rendered into a readable message, tagged with ErrorCodes.CODE_10,
 * CODE_12 and the current network type, and handed to the error reporter for caching. The service
 * is then told about the failure through notifyError.
 */
package com.solnelix.lor.play;

import android.media.MediaPlayer;

import com.solnelix.lor.MyApp;
import com.solnelix.lor.bean.PlayBean;
import com.solnelix.lor.error.ErrorCodes;
import com.solnelix.lor.error.ErrorRecord;
import com.solnelix.lor.error.ErrorReporter;
import com.solnelix.lor.error.NetworkType;
import com.solnelix.lor.utils.LogUtil;

class MediaErrorListener implements MediaPlayer.OnErrorListener {

    final PlayerService service;

    final PlayBean bean;

    MediaErrorListener(PlayerService service, PlayBean bean) {
        this.service = service;
        this.bean = bean;
    }

    /**
     * Appends one name for the first code (arg1) and one for the second (arg2); a code that
     * matches none of the listed constants adds nothing. Example: arg1 = MEDIA_ERROR_UNKNOWN, arg2
     * = MEDIA_ERROR_IO gives the prefix followed by "MEDIA_ERROR_UNKNOWN,MEDIA_ERROR_IO,".
     */
    private String buildErrorMessage(int arg1, int arg2) {
        String extra = "播放出错:";
        if (arg1 == MediaPlayer.MEDIA_ERROR_SERVER_DIED) {
            extra = extra + "MEDIA_ERROR_SERVER_DIED,";
        } else if (arg1 == MediaPlayer.MEDIA_ERROR_UNKNOWN) {
            extra = extra + "MEDIA_ERROR_UNKNOWN,";
        }
        if (arg2 == MediaPlayer.MEDIA_ERROR_IO) {
            extra = extra + "MEDIA_ERROR_IO,";
        } else if (arg2 == MediaPlayer.MEDIA_ERROR_MALFORMED) {
            extra = extra + "MEDIA_ERROR_MALFORMED,";
        } else if (arg2 == MediaPlayer.MEDIA_ERROR_UNSUPPORTED) {
            extra = extra + "MEDIA_ERROR_UNSUPPORTED,";
        } else if (arg2 == MediaPlayer.MEDIA_ERROR_TIMED_OUT) {
            extra = extra + "MEDIA_ERROR_TIMED_OUT,";
        }
        // The work id and path are added only when a bean exists and its type is not 2.
        if (bean != null && bean.getType() != 2) {
            extra = extra + "作品ID：" + bean.getId() + "作品七牛地址："
                    + bean.getPath();
        }
        return extra;
    }

    @Override
    public boolean onError(MediaPlayer mediaPlayer, int arg1, int arg2) {
        LogUtil.logError("PlayerService", "arg1 : " + arg1 + "   arg2 : " + arg2);
        final String extra = buildErrorMessage(arg1, arg2);
        ErrorRecord errorRecord = new ErrorRecord(ErrorCodes.CODE_10,
                ErrorCodes.CODE_12, NetworkType.getNetworkType(MyApp.getInstance()), extra);
        // A failure while caching is caught and printed, so the service is still notified
        // afterwards.
        try {
            ErrorReporter.getInstance().cacheError(errorRecord);
        } catch (Exception e) {
            e.printStackTrace();
        }
        service.notifyError();
        // Returning false tells MediaPlayer the error was not handled, and Android then calls the
        // player's completion listener.
        return false;
    }
}
