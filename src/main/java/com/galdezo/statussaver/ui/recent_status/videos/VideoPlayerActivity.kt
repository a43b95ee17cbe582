/*
 * Builds a full-screen VideoView in code, attaches a MediaController for the playback controls and
 * plays the URI from the "video_uri" extra.
 */
package com.galdezo.statussaver.ui.recent_status.videos

import android.net.Uri
import android.os.Bundle
import android.widget.MediaController
import android.widget.VideoView
import androidx.appcompat.app.AppCompatActivity

/** Plays the video whose URI comes as a string in the "video_uri" extra. */
class VideoPlayerActivity : AppCompatActivity() {
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val video = VideoView(this)
        setContentView(video)
        video.setMediaController(MediaController(this))
        video.setVideoURI(Uri.parse(intent.getStringExtra("video_uri")))
        // VideoView holds the start request until the video is prepared, then plays.
        video.start()
    }
}
