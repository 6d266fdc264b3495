package com.eltevio.dgc.channel.fm;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

/**
 * The background audio player service (plainest form: it runs, and nothing binds to it).
 */
public class MusicService extends Service {

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
