/*
 * Supplies the cartoon player's HLS source with ExoPlayer's stock HlsPlaylistParser for both kinds
 * of playlist load, adding no parsing of its own.
 */
package com.prisania.lpnativelib.animation.exo.source;

import androidx.annotation.Nullable;

import com.google.android.exoplayer2.source.hls.playlist.HlsMediaPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsMultivariantPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylist;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParser;
import com.google.android.exoplayer2.source.hls.playlist.HlsPlaylistParserFactory;
import com.google.android.exoplayer2.upstream.ParsingLoadable;

/**
 * Playlist parser factory of the cartoon player's HLS source. Every cartoon url is an m3u8 playlist,
 * parsed by ExoPlayer's own HlsPlaylistParser.
 */
public class DefaultFilePlaylistParserFactory implements HlsPlaylistParserFactory {

    /**
     * Parser used without context, for the multivariant (top-level) playlist.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser() {
        return new HlsPlaylistParser();
    }

    /**
     * Parser for one media playlist. It is given the multivariant playlist it belongs to and the
     * copy of the same media playlist loaded before, which is null when none exists yet.
     */
    @Override
    public ParsingLoadable.Parser<HlsPlaylist> createPlaylistParser(
            HlsMultivariantPlaylist multivariantPlaylist,
            @Nullable HlsMediaPlaylist previousMediaPlaylist) {
        return new HlsPlaylistParser(multivariantPlaylist, previousMediaPlaylist);
    }
}
