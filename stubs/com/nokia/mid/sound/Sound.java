/*
 * Stand-in for the Nokia UI API's Sound class, which no package registry serves. It holds only the
 * members that unnamed.SoundManager calls and plays WAV data through Java's own javax.sound.sampled.
 * On a machine with no audio line, play returns without playing.
 */
package com.nokia.mid.sound;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

import javax.sound.sampled.AudioFormat;
import javax.sound.sampled.AudioInputStream;
import javax.sound.sampled.AudioSystem;
import javax.sound.sampled.Clip;
import javax.sound.sampled.LineEvent;
import javax.sound.sampled.LineListener;

public class Sound
{
    public static final int FORMAT_WAV = 5;

    public AudioFormat format;
    public byte[] samples;
    public Clip clip;

    public static int[] getSupportedFormats()
    {
        return new int[] { FORMAT_WAV };
    }

    public Sound(byte[] data, int type)
    {
        init(data, type);
    }

    // Reads the WAV bytes; bytes that are no WAV throw IllegalArgumentException.
    public void init(byte[] data, int type)
    {
        try
        {
            // The type argument is ignored and every type is read as WAV, whereas the Nokia class
            // throws IllegalArgumentException for one it does not support.
            AudioInputStream audio = AudioSystem.getAudioInputStream(new ByteArrayInputStream(data));
            format = audio.getFormat();
            samples = new byte[(int)(audio.getFrameLength() * format.getFrameSize())];
            new DataInputStream(audio).readFully(samples);
        }
        catch (Exception e)
        {
            throw new IllegalArgumentException("not a WAV sound: " + e);
        }
    }

    // Plays the sound loop times; a sound of this object still playing is stopped first.
    public void play(int loop)
    {
        try
        {
            if (clip != null)
                clip.close();
            clip = AudioSystem.getClip();
            clip.open(format, samples, 0x0, samples.length);
            // a finished sound gives its line back
            clip.addLineListener(new LineListener()
            {
                public void update(LineEvent event)
                {
                    if (event.getType() == LineEvent.Type.STOP)
                        event.getLine().close();
                }
            });
            clip.loop(loop - 1);
        }
        catch (Exception e)
        {
            // no audio line on this machine
        }
    }
}
