/*
 * Records microphone audio to an AMR-NB file under G.PATH_AUDIO and plays audio files with one
 * reusable MediaPlayer. Recording needs init, then start_record, then close_record; close_record
 * releases the recorder, so each new recording starts with init again. filename keeps the last
 * path set by init after closing, and getContent and the no-argument play read that file.
 */
package com.app.voice;

import android.media.MediaPlayer;
import android.media.MediaRecorder;

import com.app.G;
import com.app.util.Utils;
import com.app.util.Utils_Log;

import java.io.File;
import java.io.IOException;

public class MyAudio {
    private String TAG = MyAudio.class.getSimpleName();
    MediaRecorder mMediaRecorder;
    MediaPlayer mPlayer;
    /**
     * True only between a successful start and close; it stops a second start and skips stop on an
     * unstarted recorder.
     */
    boolean isRecord = false;

    public String filename = "";

    public String init(String old_filename) {
        //  changeFilename 加上当前时间，保证文件名不重复
        String time = Utils.getNowTime();
        String changeFilename = time + "_" + old_filename;
        filename = G.PATH_AUDIO + "/" + changeFilename;
        mMediaRecorder = new MediaRecorder();
        mMediaRecorder.setAudioSource(MediaRecorder.AudioSource.MIC);
        mMediaRecorder.setOutputFormat(MediaRecorder.OutputFormat.AMR_NB);
        mMediaRecorder.setAudioEncoder(MediaRecorder.AudioEncoder.AMR_NB);
        File file = new File(filename);

        // An older file at the same path is removed before the recorder is pointed at it.
        if (file.exists()) {
            file.delete();
        }
        mMediaRecorder.setOutputFile(file.getAbsolutePath());
        return file.getAbsolutePath();
    }

    public void start_record() {
        if (!isRecord && mMediaRecorder != null) {
            try {
                // prepare relies on the settings made in init; if it throws, isRecord stays false
                // and the recorder is kept until close_record.
                mMediaRecorder.prepare();
                mMediaRecorder.start();
                isRecord = true;
            } catch (IOException ex) {
                ex.printStackTrace();
                Utils_Log.e(TAG, "录制失败");
            }
        }
    }

    public String close_record() {
        if (mMediaRecorder != null) {
            // Stopping finalises the file; it throws when no audio was taken yet.
            if (isRecord) {
                try {
                    mMediaRecorder.stop();
                } catch (RuntimeException ex) {
                    Utils_Log.e(TAG, "录制失败");
                }
            }
            // The recorder is released even when stopping failed, and nulled so start_record does
            // nothing until init runs again.
            isRecord = false;
            mMediaRecorder.release();
            mMediaRecorder = null;
        }
        return filename;
    }

    //  转为二进制数据
    public byte[] getContent() {
        // An empty filename, as before any init, gives an empty array instead of reading a file.
        if (!filename.isEmpty()) {
            return Utils.readFile2Bytes(filename);
        } else {
            return new byte[0];
        }
    }

    public void play() {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        try {
            mPlayer.reset(); //  重新重置mediaplayer
            mPlayer.setDataSource(filename);
            mPlayer.prepare();
            mPlayer.start();
            // On completion the player is stopped and released, so the next play creates a new
            // one.
            mPlayer.setOnCompletionListener(new MediaPlayer.OnCompletionListener() {
                @Override
                public void onCompletion(MediaPlayer mediaPlayer) {
                    stop_play();
                }
            });
        } catch (IOException ex) {
            Utils_Log.e(TAG, "播放失败");
        }
    }

    /**
     * Unlike play(), this overload does not release the player itself; with a null listener
     * nothing here releases it after playback.
     */
    public void play(String filename, MediaPlayer.OnCompletionListener listener) {
        if (mPlayer == null) {
            mPlayer = new MediaPlayer();
        }
        try {
            mPlayer.reset(); //  重新重置mediaplayer
            mPlayer.setDataSource(filename);
            mPlayer.prepare();
            mPlayer.start();

            if (listener != null) {
                mPlayer.setOnCompletionListener(listener);
            }
        } catch (IOException ex) {
            // Only IOException is caught; other exceptions from setDataSource or prepare reach the
            // caller.
            Utils_Log.e(TAG, "播放失败");
        }
    }

    public void play(String filename) {
        play(filename, null);
    }

    public void stop_play() {
        if (mPlayer != null) {
            mPlayer.stop();
            mPlayer.release();
            mPlayer = null;
        }
    }

    public boolean isPlaying() {
        // No player, before play or after stop_play, counts as not playing.
        return mPlayer == null ? false : mPlayer.isPlaying();
    }

}
