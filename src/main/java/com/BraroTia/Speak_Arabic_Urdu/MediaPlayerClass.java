package com.BraroTia.Speak_Arabic_Urdu;

import android.content.Context;
import android.media.AudioManager;
import android.media.MediaPlayer;

import java.io.IOException;

public class MediaPlayerClass {

    public MediaPlayer mediaPlayer;
    public Context mContext;

    public MediaPlayerClass(Context mContext) {
        this.mContext = mContext;
    }

    /**
     * Data is passed to setDataSource as given. An IOException is only logged, and then nothing
     * plays.
     */
    public void playAudio(String Data) {
        mediaPlayer = new MediaPlayer();
        try {
            mediaPlayer.setAudioStreamType(AudioManager.STREAM_MUSIC);
            System.out.println("this_is_medialplayerclass_Data==>"+Data);
            mediaPlayer.setDataSource(Data);
            // playback may only start once asynchronous preparation has finished
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    mp.start();
                }
            });
            // Returns at once; playback starts in the listener when preparation ends.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }
}
