/*
 * Loads every texture, texture region, sound and music track the screens draw and play, and keeps
 * them in public static fields that all screens read directly. load builds six textures from
 * internal files, cuts fixed pixel rectangles out of each into TextureRegions, then creates the
 * sounds and the looping ambience track. Until load has run every field is null, so it must be
 * called once before any screen renders, on the thread that owns the GL context, because a Texture
 * uploads to the GPU when constructed. playSound is the shared entry for one-shot effects.
 */
package com.drarolin.sniperhero;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.audio.Music;
import com.badlogic.gdx.audio.Sound;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.Texture.TextureFilter;
import com.badlogic.gdx.graphics.g2d.TextureRegion;

public class Assets {

    /**
     * Each atlas texture backs the regions declared after it; a region only points into its
     * texture, so disposing an atlas would leave its regions drawing from a released texture.
     */
    public static Texture atlas1;
    public static TextureRegion scene1;
    public static TextureRegion scene2;
    public static Texture atlas2;
    public static TextureRegion scene3;
    public static TextureRegion scene4;
    public static Texture atlas3;
    public static TextureRegion scene5;
    public static TextureRegion scene6;
    public static Texture atlas4;
    public static TextureRegion start;
    public static TextureRegion exit;
    public static TextureRegion sniper1Game;
    public static TextureRegion sniper3Game;
    public static TextureRegion sniper2Game;
    public static TextureRegion bullet;
    public static TextureRegion next;
    public static TextureRegion crosshair;
    public static TextureRegion muzzleFlash;
    public static TextureRegion back;
    public static Texture atlas5;
    public static TextureRegion scenes;
    public static TextureRegion snipers;
    public static Texture atlas6;
    public static TextureRegion background;
    public static Sound select;
    public static Sound winSound;
    public static Sound sniper1Sound;
    public static Sound sniper2Sound;
    public static Sound sniper3Sound;
    public static Sound reload;
    /**
     * Music streams from the file instead of decoding it whole like Sound, which suits the long
     * looping ambience track.
     */
    public static Music ambience;
    public static TextureRegion moreGames;
    public static TextureRegion allZombies;
    public static TextureRegion rate;
    /**
     * Each zombie variant 1 to 6 has Large, Medium and Small regions cut from atlas4, and a
     * matching D region of each size cut from atlas5.
     */
    public static TextureRegion zombie1Large;
    public static TextureRegion zombie1LargeD;
    public static TextureRegion zombie1Medium;
    public static TextureRegion zombie1MediumD;
    public static TextureRegion zombie1Small;
    public static TextureRegion zombie1SmallD;
    public static TextureRegion zombie2Large;
    public static TextureRegion zombie2LargeD;
    public static TextureRegion zombie2Medium;
    public static TextureRegion zombie2MediumD;
    public static TextureRegion zombie2Small;
    public static TextureRegion zombie2SmallD;
    public static TextureRegion zombie3Large;
    public static TextureRegion zombie3LargeD;
    public static TextureRegion zombie3Medium;
    public static TextureRegion zombie3MediumD;
    public static TextureRegion zombie3Small;
    public static TextureRegion zombie3SmallD;
    public static TextureRegion zombie4Large;
    public static TextureRegion zombie4LargeD;
    public static TextureRegion zombie4Medium;
    public static TextureRegion zombie4MediumD;
    public static TextureRegion zombie4Small;
    public static TextureRegion zombie4SmallD;
    public static TextureRegion zombie5Large;
    public static TextureRegion zombie5LargeD;
    public static TextureRegion zombie5Medium;
    public static TextureRegion zombie5MediumD;
    public static TextureRegion zombie5Small;
    public static TextureRegion zombie5SmallD;
    public static TextureRegion zombie6Large;
    public static TextureRegion zombie6LargeD;
    public static TextureRegion zombie6Medium;
    public static TextureRegion zombie6MediumD;
    public static TextureRegion zombie6Small;
    public static TextureRegion zombie6SmallD;

    /**
     * The path is resolved against the application's internal read-only assets; libGDX throws a
     * GdxRuntimeException if the file is missing or can't be decoded, which stops load part way
     * with later fields still null.
     */
    public static Texture loadTexture (String file) {
        return new Texture(Gdx.files.internal(file));
    }

    public static void load () {

        atlas1 = Assets.loadTexture("data/atlas1.png");
        // Linear filtering for both minification and magnification smooths the regions when the
        // 800x480 camera space is scaled to a different screen size.
        atlas1.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // TextureRegion takes x, y, width, height in texture pixels with y counted down from the
        // top edge, so scene2 at y 500 with height 480 covers rows 500 to 979 and the image must
        // be at least 980 pixels tall.
        scene1 = new TextureRegion(atlas1, 0, 0, 800, 480);
        scene2 = new TextureRegion(atlas1, 0, 500, 800, 480);

        atlas2 = Assets.loadTexture("data/atlas2.png");
        atlas2.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        scene3 = new TextureRegion(atlas2, 0, 0, 800, 480);
        scene4 = new TextureRegion(atlas2, 0, 500, 800, 480);

        atlas3 = Assets.loadTexture("data/atlas3.png");
        atlas3.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        scene5 = new TextureRegion(atlas3, 0, 0, 800, 480);
        scene6 = new TextureRegion(atlas3, 0, 500, 800, 480);

        atlas4 = Assets.loadTexture("data/atlas4.png");
        atlas4.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // Rectangles are fixed pixel offsets into atlas4.png, so moving anything in that image
        // means updating them here; the screens' touch rectangles are set separately and don't
        // follow these sizes.
        zombie1Large = new TextureRegion(atlas4, 0, 0, 83, 179);
        zombie1Medium = new TextureRegion(atlas4, 83, 79, 58, 104);
        zombie1Small = new TextureRegion(atlas4, 83, 0, 41, 69);
        zombie2Large = new TextureRegion(atlas4, 159, 0, 75, 176);
        zombie2Medium = new TextureRegion(atlas4, 240, 79, 38, 102);
        zombie2Small = new TextureRegion(atlas4, 241, 0, 40, 76);
        zombie3Large = new TextureRegion(atlas4, 283, 0, 69, 182);
        zombie3Medium = new TextureRegion(atlas4, 360, 79, 38, 103);
        zombie3Small = new TextureRegion(atlas4, 360, 0, 41, 77);
        zombie4Large = new TextureRegion(atlas4, 0, 200, 77, 182);
        zombie4Medium = new TextureRegion(atlas4, 79, 279, 41, 99);
        zombie4Small = new TextureRegion(atlas4, 80, 200, 43, 75);
        zombie5Large = new TextureRegion(atlas4, 120, 200, 80, 190);
        zombie5Medium = new TextureRegion(atlas4, 199, 279, 43, 103);
        zombie5Small = new TextureRegion(atlas4, 199, 201, 43, 76);
        zombie6Large = new TextureRegion(atlas4, 246, 204, 106, 182);
        zombie6Medium = new TextureRegion(atlas4, 362, 280, 76, 107);
        zombie6Small = new TextureRegion(atlas4, 359, 199, 42, 79);

        start = new TextureRegion(atlas4, 2, 402, 379, 98);
        moreGames = new TextureRegion(atlas4, 0, 510, 385, 108);
        exit = new TextureRegion(atlas4, 5, 637, 107, 105);
        next = new TextureRegion(atlas4, 121, 640, 365, 107);
        allZombies = new TextureRegion(atlas4, 0, 760, 723, 81);
        back = new TextureRegion(atlas4, 0, 839, 120, 155);
        sniper1Game = new TextureRegion(atlas4, 605, 0, 419, 236);
        sniper2Game = new TextureRegion(atlas4, 728, 608, 295, 414);
        sniper3Game = new TextureRegion(atlas4, 602, 239, 422, 287);
        bullet = new TextureRegion(atlas4, 403, 2, 35, 73);
        muzzleFlash = new TextureRegion(atlas4, 399, 78, 94, 75);
        // The crosshair is 130 by 130 pixels, which is why the screens subtract 65 from the touch
        // position to center it.
        crosshair = new TextureRegion(atlas4, 132, 854, 130, 130);
        rate = new TextureRegion(atlas4, 309, 854, 291, 158);

        atlas5 = Assets.loadTexture("data/atlas5.png");
        atlas5.setFilter(TextureFilter.Linear, TextureFilter.Linear);

        // GunScreen draws snipers at (10, -10) and tests touches against three rectangles lying
        // over it.
        snipers = new TextureRegion(atlas5, 0, 0, 773, 478);
        scenes = new TextureRegion(atlas5, 30, 492, 472, 424);

        zombie1LargeD = new TextureRegion(atlas5, 537, 614, 82, 105);
        zombie1MediumD = new TextureRegion(atlas5, 627, 663, 50, 60);
        zombie1SmallD = new TextureRegion(atlas5, 632, 572, 39, 38);
        zombie2LargeD = new TextureRegion(atlas5, 701, 645, 54, 72);
        zombie2MediumD = new TextureRegion(atlas5, 787, 688, 34, 34);
        zombie2SmallD = new TextureRegion(atlas5, 791, 584, 35, 34);
        zombie3LargeD = new TextureRegion(atlas5, 834, 652, 62, 50);
        zombie3MediumD = new TextureRegion(atlas5, 903, 665, 46, 39);
        zombie3SmallD = new TextureRegion(atlas5, 911, 572, 33, 32);
        zombie4LargeD = new TextureRegion(atlas5, 584, 845, 40, 73);
        zombie4MediumD = new TextureRegion(atlas5, 623, 885, 52, 36);
        zombie4SmallD = new TextureRegion(atlas5, 627, 765, 41, 56);
        zombie5LargeD = new TextureRegion(atlas5, 703, 844, 38, 81);
        zombie5MediumD = new TextureRegion(atlas5, 745, 855, 41, 67);
        zombie5SmallD = new TextureRegion(atlas5, 757, 768, 31, 53);
        zombie6LargeD = new TextureRegion(atlas5, 792, 855, 100, 70);
        zombie6MediumD = new TextureRegion(atlas5, 920, 880, 60, 47);
        zombie6SmallD = new TextureRegion(atlas5, 901, 767, 52, 34);

        atlas6 = Assets.loadTexture("data/atlas6.png");
        atlas6.setFilter(TextureFilter.Linear, TextureFilter.Linear);
        // background fills the whole 800x480 camera area, so the screens draw it first with
        // blending off.
        background = new TextureRegion(atlas6, 0, 0, 800, 480);

        // Sound decodes each file fully into memory so it plays with little delay and can overlap
        // itself; these are the short effects passed to playSound.
        select = Gdx.audio.newSound(Gdx.files.internal("data/select.ogg"));
        winSound = Gdx.audio.newSound(Gdx.files.internal("data/winsound.ogg"));
        sniper1Sound = Gdx.audio.newSound(Gdx.files.internal("data/sniper1sound.mp3"));
        sniper2Sound = Gdx.audio.newSound(Gdx.files.internal("data/sniper2sound.mp3"));
        sniper3Sound = Gdx.audio.newSound(Gdx.files.internal("data/sniper3sound.mp3"));
        ambience = Gdx.audio.newMusic(Gdx.files.internal("data/ambience.ogg"));
        reload = Gdx.audio.newSound(Gdx.files.internal("data/reload.ogg"));
        // Looping and volume are set here, but load never starts playback; GunScreen calls play
        // when a gun is chosen.
        ambience.setLooping(true);
        ambience.setVolume(0.7f);


    }

    /**
     * Plays at full volume 1 and drops the returned instance id, so callers can't stop or adjust
     * one playing copy later; passing a field before load has run throws a NullPointerException.
     */
    public static void playSound (Sound sound) {
        sound.play(1);
    }
}
