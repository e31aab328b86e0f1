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
     * plays. Each player is released when a new one replaces it, when it completes and on error.
     */
    public void playAudio(String Data) {
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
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
            mediaPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mp) {
                    mp.release();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    mp.release();
                    return true;
                }
            });
            // Returns at once; playback starts in the listener when preparation ends.
            mediaPlayer.prepareAsync();
        } catch (IOException e) {
            e.printStackTrace();
            mediaPlayer.release();
        }
    }
}
