package unnamed;

import com.nokia.mid.sound.Sound;

import java.io.InputStream;

public final class SoundManager
{
    public Sound startSound;
    public Sound bongSound;
    public Sound walkBobSound;
    public Sound walkJohnSound;
    public Sound timelessSound;
    public Sound openMazeSound;
    public Sound wallSound;
    public Sound pickBombSound;
    public Sound scoreAddSound;
    public Sound greetingsSound;    
    public Sound bombBlastSound;
    public Sound smokeSound;
    public Sound startSemoSound;
    public Sound advSemoSound;
    public Sound gameOverSound;
    /**
     * loadSound and every play method check this flag, so clearing it silences and skips loading
     * for all later calls.
     */
    public boolean soundOn          = true; // to quickly enable/disable sound
    public boolean soundSupported   = false; // default if no Sound support    

    // load sound method
    // returns a Sound object the contents of res.wav
    // reslength is the length of the resource in bytes.
    // returns null if sounds are disabled
    public final Sound loadSound(String res, int reslength)
    {
        // Returns null when sound is off or unsupported, or when its bytes are rejected; a caller
        // that plays the result checks it for null.
        if (!soundOn) return(null);
        
        if (!soundSupported) return(null);
        
        // declare sound object to hold this sound    
        Sound sound = null;
        
        byte [] data;            
        // get application resource as stream
        InputStream in = getClass().getResourceAsStream(res);
        // get stream size in bytes
        data = new byte[reslength];
        try
        {
            // read stream into array of bytes, as many reads as it takes
            for (int n = 0x0, r; n < data.length && (r = in.read(data, n, data.length - n)) > 0; n += r) {}
            in.close();
        }
        catch (Exception e) {}
        try
        {
            // convert array of bytes to a sampled sound object
            sound = new Sound(data, Sound.FORMAT_WAV);
            // set state to ready to play
            sound.init(data, Sound.FORMAT_WAV);                        
        }
        catch (IllegalArgumentException e)
        {
            // After this message sound is still null and is returned as null.
            System.out.println("Illegal argument - " + e);
        }
        // return pointer to sound object
        return(sound);
    }
    
    public SoundManager()
    {
        // soundOn always starts true here, so this early return does not run during construction.
        if (!soundOn) { soundSupported = false; return; }

        // check if the WAV format is supported;
        // assume no support
        int[] formats=Sound.getSupportedFormats();
        soundSupported = false;
        for (int i=0; i < formats.length; i++)
        {
            if (formats[i] == Sound.FORMAT_WAV)
                {soundSupported = true;}
        }
        System.out.println("enabled sound:"+soundSupported);
        if (soundSupported)
        {
            bongSound = loadSound("/bong.wav", 3000);
            walkBobSound = loadSound("/walkbob.wav", 1900);
            walkJohnSound = loadSound("/walkjohn.wav", 1848);
            timelessSound = loadSound("/timeless.wav", 800);
            wallSound = loadSound("/wall.wav", 2000);
            scoreAddSound = loadSound("/scoreadd.wav", 2100);
            bombBlastSound = loadSound("/bombblast.wav", 1400);
            advSemoSound = loadSound("/advsemo.wav", 4700);
        }            
    }

   // play methods
    public final void playStart()
    {
        if (!soundSupported) return;
        if (!soundOn) {return;}
        // Reloads the clip from the resource on every call, trading memory held between plays for
        // load time on each play.
        startSound = loadSound("/start.wav", 11069);
        // start the sound playing; no repeat (do not loop)
        if (startSound != null) startSound.play(1);
    }

        
    public final void playBong()
    {
        if (!soundOn) return;
        if (!soundSupported) return;
        // Like every play method, playBong skips a sound that did not load.
        if (bongSound==null)
            return;
        bongSound.play(1);
    }

	public final void playWalkBob()
	{
      if (!soundOn) return;
      if (!soundSupported) return;
      if (walkBobSound != null) walkBobSound.play(1);
	}

    public final void playOpenMaze()
    {
        if (!soundOn) return;
        if (!soundSupported) return;

        openMazeSound = loadSound("/openmaze.wav", 6000);
        // start the sound playing; no repeat (do not loop)
        if (openMazeSound != null) openMazeSound.play(1);                        
    }
    
    public final void playTimeless()
    {
        if (!soundOn) return;
        if (!soundSupported) return;
        if (timelessSound != null) timelessSound.play(1);
    
    }
    public final void playWalkJohn()
	{
        if (!soundOn) return;
        if (!soundSupported) return;
        if (walkJohnSound != null) walkJohnSound.play(1);
    }
    
    public final void playPickBomb()
    {
      if (!soundSupported) return;
      if (!soundOn) return;
      pickBombSound = loadSound("/pickbomb.wav", 7000);
      if (pickBombSound != null) pickBombSound.play(1);
    }
    
    public final void playScoreAdd()
    {
      if (!soundSupported) return;
      if (!soundOn) return;
      if (scoreAddSound != null) scoreAddSound.play(1);
    }
    
    public final void playWall()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      if (wallSound != null) wallSound.play(1);
	}    
    
    public final void playBombBlast()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      if (bombBlastSound != null) bombBlastSound.play(1);
	}    

	public final void playSmoke()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      smokeSound = loadSound("/smoke.wav", 15100);
      if (smokeSound != null) smokeSound.play(1);
	}
    
	public final void playStartSemo()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      startSemoSound = loadSound("/startsemo.wav", 15000);
      if (startSemoSound != null) startSemoSound.play(1);
	}
    
    public final void playAdvSemo()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      if (advSemoSound != null) advSemoSound.play(1);
	}    
    
    public final void playGreetings()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      greetingsSound = loadSound("/greetings.wav", 24082);
      if (greetingsSound != null) greetingsSound.play(1);
	}

    public final void playGameOver()
	{
      if (!soundSupported) return;
      if (!soundOn) return;
      gameOverSound = loadSound("/gameover.wav", 15598);
      if (gameOverSound != null) gameOverSound.play(1);
	}
    
}
