/*
 * Declares the mod's sound events as public static RegistryObject fields and fills each one in a
 * static initializer by reflection, so each is registered with the SOUNDS DeferredRegister under
 * its lower-cased field name. setSounds then attaches these events to firearm items as SoundTrack
 * values that bundle a sound supplier with a pitch and a volume. A fire or reload sound is either
 * one untimed track or a list of tracks keyed by tick offsets, built by private helpers that pair
 * each tick with the track in the same position. Class initialization, which Java runs on first
 * access, has filled the fields before setSounds reads them, and setSounds also needs the ModItems
 * entries to resolve.
 */
package com.evravan.nmcguns.items.firearms.misc;

import com.evravan.nmcguns.init.ModItems;
import com.evravan.nmcguns.items.firearms.gun.FirearmItem;

import java.lang.reflect.Field;
import java.lang.reflect.Modifier;
import java.util.function.Supplier;

import net.minecraft.resources.ResourceLocation;
import net.minecraft.sounds.SoundEvent;
import net.minecraftforge.registries.DeferredRegister;
import net.minecraftforge.registries.ForgeRegistries;
import net.minecraftforge.registries.RegistryObject;

@SuppressWarnings("unused")
public class Sounds {

	/**
	 * Deferred register for sound events in the "nmcguns" namespace. Static initializers run in
	 * source order, and this is declared above the static block, so it already exists when the
	 * loop calls register on it. Being final, it is skipped by that loop.
	 */
	public static final DeferredRegister<SoundEvent> SOUNDS = DeferredRegister.create(ForgeRegistries.SOUND_EVENTS, "nmcguns");

	//region SoundEvents
	public static RegistryObject<SoundEvent> BULLET_HIT;
	/**
	 * Like every field in this region, it has no initializer and must stay public and non-final:
	 * the static block assigns it a RegistryObject, and it stays null only if that reflective
	 * assignment fails.
	 */
	public static RegistryObject<SoundEvent> SHOOT_EMPTY;

	// AK-47
	public static RegistryObject<SoundEvent> AK47_SHOOT;
	public static RegistryObject<SoundEvent> AK47_RELOAD;

	// AR-15 & FAMAS
	public static RegistryObject<SoundEvent> AR_FAMAS_RELOAD_CLICK;
	public static RegistryObject<SoundEvent> AR_FAMAS_RELOAD_MAG_IN;
	public static RegistryObject<SoundEvent> AR_FAMAS_RELOAD_MAG_OUT;
	public static RegistryObject<SoundEvent> AR_FAMAS_SHOOT;
	public static RegistryObject<SoundEvent> AR_FAMAS_SHOOT2;

	// FGM-148 Javelin
	public static RegistryObject<SoundEvent> FGM_148_JAVELIN_RELOAD;
	public static RegistryObject<SoundEvent> FGM_148_JAVELIN_SHOOT;

	// FMG-48 Javelin
	public static RegistryObject<SoundEvent> FMG48_JAVELIN_RELOADING;

	// Minigun
	public static RegistryObject<SoundEvent> MINIGUN_RELOAD;
	public static RegistryObject<SoundEvent> MINIGUN_SHELLS;
	public static RegistryObject<SoundEvent> MINIGUN_SHELLS2;
	public static RegistryObject<SoundEvent> MINIGUN_SHOOT;
	public static RegistryObject<SoundEvent> MINIGUN_WIND_UP;

	// Pistol
	public static RegistryObject<SoundEvent> PISTOL_COCK;
	public static RegistryObject<SoundEvent> PISTOL_DEAGLE_RELOAD_SLIDE;
	public static RegistryObject<SoundEvent> PISTOL_DEAGLE_RELOAD_SLIDE_MAG_IN;
	public static RegistryObject<SoundEvent> PISTOL_DEAGLE_RELOAD_SLIDE_MAG_OUT;
	public static RegistryObject<SoundEvent> PISTOL_DEAGLE_SHOOT;
	public static RegistryObject<SoundEvent> PISTOL_ENFORCER_RELOAD_CLOSE_CILINDER;
	public static RegistryObject<SoundEvent> PISTOL_ENFORCER_RELOAD_OPEN_CILINDER;
	public static RegistryObject<SoundEvent> PISTOL_ENFORCER_RELOAD_SLIDE_BULLET_INTO_CILINDER;
	public static RegistryObject<SoundEvent> PISTOL_ENFORCER_RELOAD_TAKE_SHELLS_OUT;
	public static RegistryObject<SoundEvent> PISTOL_ENFORCER_SHOOT;
	public static RegistryObject<SoundEvent> PISTOL_SHOOT;
	public static RegistryObject<SoundEvent> PISTOL_SIX_SHOOTER_RELOAD_BULLET_IN;
	public static RegistryObject<SoundEvent> PISTOL_SLIDE;
	public static RegistryObject<SoundEvent> PISTOL_SLIDE_MAG_IN;

	// RPG-7
	public static RegistryObject<SoundEvent> RPG_7_EXPLOSION_FAR;
	public static RegistryObject<SoundEvent> RPG_7_EXPLOSION_NEAR;
	public static RegistryObject<SoundEvent> RPG_7_EXPLOSION_NEAR2;
	public static RegistryObject<SoundEvent> RPG_7_RELOADING;
	public static RegistryObject<SoundEvent> RPG_7_SHOOT;
	public static RegistryObject<SoundEvent> RPG_7_THROUGH_AIR;

	// Shootgun
	public static RegistryObject<SoundEvent> SHOOTGUN_BENELI_M4;
	public static RegistryObject<SoundEvent> SHOOTGUN_BENELLI_M4_SLIDE;
	public static RegistryObject<SoundEvent> SHOOTGUN_DOUBLE_BARREL_RELOAD_CLOSE_GUN;
	public static RegistryObject<SoundEvent> SHOOTGUN_DOUBLE_BARREL_RELOAD_OPEN_GUN;
	public static RegistryObject<SoundEvent> SHOOTGUN_DOUBLE_BARREL_RELOAD_SHELLS_IN;
	public static RegistryObject<SoundEvent> SHOOTGUN_DOUBLE_BARREL_RELOAD_SHELLS_OUT;
	public static RegistryObject<SoundEvent> SHOOTGUN_DOUBLE_BARREL_SHOOT;
	public static RegistryObject<SoundEvent> SHOOTGUN_REMINGTON_MODEL_870_PUMP;
	public static RegistryObject<SoundEvent> SHOOTGUN_REMMINGTON_870_SHOOT;

	// SMG P90
	public static RegistryObject<SoundEvent> SMG_P90_RELOAD_CLICK;
	public static RegistryObject<SoundEvent> SMG_P90_RELOAD_SLIDE_MAG_IN;
	public static RegistryObject<SoundEvent> SMG_P90_RELOAD_SLIDE_MAG_OUT;
	public static RegistryObject<SoundEvent> SMG_P90_SHOOT_LOOP;
	public static RegistryObject<SoundEvent> SMG_P90_SHOOT_SINGLE;
	public static RegistryObject<SoundEvent> SMG_P90_SHOOT_SINGLE2;

	// UZI (SMG)
	public static RegistryObject<SoundEvent> SMG_UZI_COCK;

	// Sniper
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_BULLET_IN;
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_LOCK;
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_SHELL_OUT;
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_SLIDE_IN;
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_SLIDE_OUT;
	public static RegistryObject<SoundEvent> SNIPER_BARRETT_RELOAD_UNLOCK;

	/**
	 * The registry name comes straight from the field spelling, here "sniper_barret_shoot", so
	 * renaming any field in this region changes the name it registers under.
	 */
	public static RegistryObject<SoundEvent> SNIPER_BARRET_SHOOT;
	public static RegistryObject<SoundEvent> SNIPER_M110_RELOAD_CLICK;
	public static RegistryObject<SoundEvent> SNIPER_M110_RELOAD_MAG_IN;
	public static RegistryObject<SoundEvent> SNIPER_M110_RELOAD_MAG_OUT;
	public static RegistryObject<SoundEvent> SNIPER_M110_SHOOT;

	// Flamethrower
	public static RegistryObject<SoundEvent> FLAMETHROWER_SHOOT;
	//endregion

	public static class SoundTrack {

		/**
		 * Held as a Supplier rather than a SoundEvent, so a track can be built from a
		 * RegistryObject, and the event is only fetched when get is called.
		 */
		public final Supplier<SoundEvent> sound;
		public final float pitch;
		public final float volume;

		/**
		 * Defaults pitch to 1 and, through the chained constructor, volume to 1.
		 */
		private SoundTrack(Supplier<SoundEvent> sound) {
			this(sound, 1);
		}

		private SoundTrack(Supplier<SoundEvent> sound, float pitch) {
			this(sound, pitch, 1);
		}

		private SoundTrack(Supplier<SoundEvent> sound, float pitch, float volume) {
			this.sound = sound;
			this.pitch = pitch;
			this.volume = volume;
		}

		/**
		 * Factories mirror the private constructors; a RegistryObject field can be passed straight
		 * in because it is a Supplier.
		 */
		public static SoundTrack of(Supplier<SoundEvent> sound) {
			return new SoundTrack(sound);
		}

		public static SoundTrack of(Supplier<SoundEvent> sound, float pitch) {
			return new SoundTrack(sound, pitch);
		}

		public static SoundTrack of(Supplier<SoundEvent> sound, float pitch, float volume) {
			return new SoundTrack(sound, pitch, volume);
		}
	}

	/**
	 * Target object for Field.set. For static fields the object argument is ignored, so any
	 * instance would do. It is private, so getFields never returns it, and it is declared above
	 * the static block, so it is set before the loop runs.
	 */
	private static final Sounds INSTANCE = new Sounds();

	// Registers a sound event for every public non-final field, named after the field in lower case
	static {
		// getFields returns only public fields, including inherited ones. The fields of the nested
		// SoundTrack class are not members of Sounds, so they are not visited.
		for (Field field : Sounds.class.getFields()) {
			try {
				// Keeps only fields declared in Sounds or a subclass. Sounds extends Object, which
				// has no public fields, so every visited field passes this check.
				if (!Sounds.class.isAssignableFrom(field.getDeclaringClass())) {
					continue;
				}

				// Final fields such as SOUNDS cannot be reassigned and are not sound slots, so
				// they are skipped.
				if (Modifier.isFinal(field.getModifiers())) {
					continue;
				}

				// Example: AR_FAMAS_RELOAD_MAG_IN becomes "ar_famas_reload_mag_in", used both as
				// the registry name and as the path of the event's ResourceLocation.
				final String name = field.getName().toLowerCase();

				// register returns the RegistryObject at once; the lambda that builds the
				// SoundEvent runs later, when the deferred register performs its registration.
				field.set(INSTANCE, SOUNDS.register(name,
						() -> new SoundEvent(new ResourceLocation("nmcguns", name))));
			} catch (IllegalAccessException e) {
				// A failed assignment is only printed and the loop moves on, leaving that field
				// null.
				e.printStackTrace();
			}
		}
	}

	/**
	 * Every ModItems entry used below must resolve and be a FirearmItem, or the get or the cast
	 * throws, so this runs only after item registration.
	 */
	public static void setSounds() {
		// AK47 reuses the AR/FAMAS shot at pitch 1.05 with the default volume of 1, and takes a
		// single untimed reload track rather than tick-keyed ones.
		setFire((FirearmItem) ModItems.AK47.get(), SoundTrack.of(AR_FAMAS_SHOOT2, 1.05f));
		setReload((FirearmItem) ModItems.AK47.get(), SoundTrack.of(AK47_RELOAD));

		setFire((FirearmItem) ModItems.M4A1.get(), SoundTrack.of(AR_FAMAS_SHOOT2, .80f));
		// Each tick pairs with the track after it: click at tick 0, magazine out at 5 and magazine
		// in at 20, all at pitch 1.25.
		addReload((FirearmItem) ModItems.M4A1.get(),

				0, SoundTrack.of(AR_FAMAS_RELOAD_CLICK, 1.25f),
				5, SoundTrack.of(AR_FAMAS_RELOAD_MAG_OUT, 1.25f),
				20, SoundTrack.of(AR_FAMAS_RELOAD_MAG_IN, 1.25f)

		);

		setFire((FirearmItem) ModItems.FAMAS.get(), SoundTrack.of(AR_FAMAS_SHOOT, .90f));
		addReload((FirearmItem) ModItems.FAMAS.get(),

				0, SoundTrack.of(AR_FAMAS_RELOAD_CLICK, .85f),
				5, SoundTrack.of(AR_FAMAS_RELOAD_MAG_OUT, .85f),
				20, SoundTrack.of(AR_FAMAS_RELOAD_MAG_IN, .85f)
		);

		setFire((FirearmItem) ModItems.GLOCK.get(), SoundTrack.of(AR_FAMAS_SHOOT, 1.5f));
		// The order differs from the rifles: magazine out at 5, in at 18, and the click last at
		// 22.
		addReload((FirearmItem) ModItems.GLOCK.get(),

				5, SoundTrack.of(AR_FAMAS_RELOAD_MAG_OUT, 1.65f),
				18, SoundTrack.of(AR_FAMAS_RELOAD_MAG_IN, 1.65f),
				22, SoundTrack.of(AR_FAMAS_RELOAD_CLICK, 1.65f)
		);

		setFire((FirearmItem) ModItems.ENFORCER.get(),
				SoundTrack.of(PISTOL_ENFORCER_SHOOT)
		);

		addReload((FirearmItem) ModItems.ENFORCER.get(),
				5, SoundTrack.of(PISTOL_ENFORCER_RELOAD_OPEN_CILINDER),
				8, SoundTrack.of(PISTOL_ENFORCER_RELOAD_TAKE_SHELLS_OUT),
				16, SoundTrack.of(PISTOL_ENFORCER_RELOAD_SLIDE_BULLET_INTO_CILINDER),
				24, SoundTrack.of(PISTOL_ENFORCER_RELOAD_CLOSE_CILINDER)
		);

		//region Pistols
		setFire((FirearmItem) ModItems.DEAGLE.get(), SoundTrack.of(PISTOL_DEAGLE_SHOOT, 1.05f, 1.35f));
		addReload((FirearmItem) ModItems.DEAGLE.get(),
				5, SoundTrack.of(PISTOL_DEAGLE_RELOAD_SLIDE_MAG_OUT),
				18, SoundTrack.of(PISTOL_DEAGLE_RELOAD_SLIDE_MAG_IN),
				20, SoundTrack.of(PISTOL_DEAGLE_RELOAD_SLIDE)
		);


		// The three-argument factory takes pitch, then volume, so this shot plays at pitch 0.70
		// and volume 1.45. The reload borrows DEAGLE and ENFORCER tracks, most of them lowered to
		// pitch 0.35.
		setFire((FirearmItem) ModItems.SIX_SHOOTER.get(), SoundTrack.of(PISTOL_DEAGLE_SHOOT, .70f, 1.45f));
		addReload((FirearmItem) ModItems.SIX_SHOOTER.get(),
				5, SoundTrack.of(PISTOL_DEAGLE_RELOAD_SLIDE_MAG_OUT, 0.35f),
				8, SoundTrack.of(PISTOL_SIX_SHOOTER_RELOAD_BULLET_IN),
				16, SoundTrack.of(PISTOL_ENFORCER_RELOAD_SLIDE_BULLET_INTO_CILINDER, 0.35f),
				24, SoundTrack.of(PISTOL_ENFORCER_RELOAD_CLOSE_CILINDER, 0.35f)
		);
		//endregion


		setFire((FirearmItem) ModItems.RPG_7.get(), SoundTrack.of(RPG_7_SHOOT));
		setReload((FirearmItem) ModItems.RPG_7.get(), SoundTrack.of(RPG_7_RELOADING));


		setFire((FirearmItem) ModItems.FGM_148_JAVELIN.get(), SoundTrack.of(FGM_148_JAVELIN_SHOOT));
		setReload((FirearmItem) ModItems.FGM_148_JAVELIN.get(), SoundTrack.of(FGM_148_JAVELIN_RELOAD));


		//region SMG (Sub Machine Guns)
		setFire((FirearmItem) ModItems.P90.get(), SoundTrack.of(SMG_P90_SHOOT_SINGLE2, .75f));
		addReload((FirearmItem) ModItems.P90.get(),
				5, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_OUT),
				18, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_IN)
		);

		setFire((FirearmItem) ModItems.MP5.get(), SoundTrack.of(SMG_P90_SHOOT_SINGLE, 1.35f));
		// MP5 and UZI reuse the P90 magazine tracks at ticks 5 and 18, raised to pitch 2.5 and
		// 1.75 respectively.
		addReload((FirearmItem) ModItems.MP5.get(),
				5, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_OUT, 2.5f),
				18, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_IN, 2.5f)
		);

		setFire((FirearmItem) ModItems.UZI.get(), SoundTrack.of(SMG_P90_SHOOT_SINGLE2, 1.75f));
		addReload((FirearmItem) ModItems.UZI.get(),
				5, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_OUT, 1.75f),
				18, SoundTrack.of(SMG_P90_RELOAD_SLIDE_MAG_IN, 1.75f)
		);
		//endregion

		//region Sniper
		setFire((FirearmItem) ModItems.M110.get(), SoundTrack.of(SNIPER_M110_SHOOT));
		addReload((FirearmItem) ModItems.M110.get(),
				5, SoundTrack.of(SNIPER_M110_RELOAD_MAG_OUT),
				13, SoundTrack.of(SNIPER_M110_RELOAD_MAG_IN)
		);

		setFire((FirearmItem) ModItems.MODEL95.get(), SoundTrack.of(SNIPER_BARRET_SHOOT));
		// Two tracks share tick 3; both go into the tick array in the order listed, and this
		// six-pair overload is the only one that takes six tracks.
		addReload((FirearmItem) ModItems.MODEL95.get(),
				3, SoundTrack.of(SNIPER_BARRETT_RELOAD_UNLOCK),
				3, SoundTrack.of(SNIPER_BARRETT_RELOAD_SLIDE_OUT),
				6, SoundTrack.of(SNIPER_BARRETT_RELOAD_SHELL_OUT),
				11, SoundTrack.of(SNIPER_BARRETT_RELOAD_BULLET_IN),
				15, SoundTrack.of(SNIPER_BARRETT_RELOAD_SLIDE_IN),
				17, SoundTrack.of(SNIPER_BARRETT_RELOAD_LOCK)
		);
		//endregion

		setFire((FirearmItem) ModItems.MINIGUN.get(), SoundTrack.of(MINIGUN_SHOOT, 1f, .850f));
		setReload((FirearmItem) ModItems.MINIGUN.get(), SoundTrack.of(MINIGUN_RELOAD));

		// Fire here is tick-keyed: the shot at tick 0, then the pump at tick 2.
		addFire((FirearmItem) ModItems.REMINGTON.get(),
				0, SoundTrack.of(SHOOTGUN_REMMINGTON_870_SHOOT),
				2, SoundTrack.of(SHOOTGUN_REMINGTON_MODEL_870_PUMP)
		);
		// A single tick-keyed reload track at tick 17, unlike setReload, which hands over a track
		// with no tick.
		addReload((FirearmItem) ModItems.REMINGTON.get(),
				17, SoundTrack.of(SNIPER_BARRETT_RELOAD_BULLET_IN, 1.75f)
		);

		setFire((FirearmItem) ModItems.BENELLI_M4.get(), SoundTrack.of(SHOOTGUN_BENELI_M4));
		addReload((FirearmItem) ModItems.BENELLI_M4.get(),
				17, SoundTrack.of(SNIPER_BARRETT_RELOAD_BULLET_IN, 1.75f)
		);

		setFire((FirearmItem) ModItems.DOUBLE_BARREL.get(), SoundTrack.of(SHOOTGUN_DOUBLE_BARREL_SHOOT));
		addReload((FirearmItem) ModItems.DOUBLE_BARREL.get(),
				2, SoundTrack.of(SHOOTGUN_DOUBLE_BARREL_RELOAD_OPEN_GUN),
				3, SoundTrack.of(SHOOTGUN_DOUBLE_BARREL_RELOAD_SHELLS_OUT),
				19, SoundTrack.of(SHOOTGUN_DOUBLE_BARREL_RELOAD_SHELLS_IN),
				28, SoundTrack.of(SHOOTGUN_DOUBLE_BARREL_RELOAD_CLOSE_GUN)
		);

		setFire((FirearmItem) ModItems.LORD_OF_LIGHT.get(), SoundTrack.of(SHOOTGUN_BENELI_M4, .35f));
		setReload((FirearmItem) ModItems.LORD_OF_LIGHT.get(), SoundTrack.of(AK47_RELOAD, 1.75f));

		// Int arguments widen to float, giving pitch 1.0 and volume 2.0.
		setFire((FirearmItem) ModItems.FLAMETHROWER.get(), SoundTrack.of(FLAMETHROWER_SHOOT, 1, 2));
		setReload((FirearmItem) ModItems.FLAMETHROWER.get(), SoundTrack.of(MINIGUN_RELOAD, 1.35f));
	}

	/**
	 * Thin wrappers that let setSounds read as a table; setFire and setReload each hand one
	 * untimed track to the item.
	 */
	private static void setFire(FirearmItem item, SoundTrack sound) {
		item.setFireSound(sound);
	}

	private static void setReload(FirearmItem item, SoundTrack sound) {
		item.setReloadSound(sound);
	}

	/**
	 * Builds a tick array whose index i matches the i-th track in the varargs, so ticks and tracks
	 * stay aligned; overloads cover one to three fire pairs.
	 */
	private static void addFire(FirearmItem item, int tick, SoundTrack sound) {
		item.addFireSoundTracks(new int[] { tick }, sound);
	}

	private static void addFire(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2) {
		item.addFireSoundTracks(new int[] { tick, tick2}, sound, sound2);
	}

	private static void addFire(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2, int tick3, SoundTrack sound3) {
		item.addFireSoundTracks(new int[] { tick, tick2, tick3}, sound, sound2, sound3);
	}

	/**
	 * Same pairing for reload tracks; overloads cover one to six pairs, so a longer sequence needs
	 * another overload.
	 */
	private static void addReload(FirearmItem item, int tick, SoundTrack sound) {
		item.addReloadSoundTracks(new int[] { tick }, sound);
	}

	private static void addReload(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2) {
		item.addReloadSoundTracks(new int[] { tick, tick2}, sound, sound2);
	}

	private static void addReload(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2, int tick3, SoundTrack sound3) {
		item.addReloadSoundTracks(new int[] { tick, tick2, tick3}, sound, sound2, sound3);
	}

	private static void addReload(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2, int tick3, SoundTrack sound3, int tick4, SoundTrack sound4) {
		item.addReloadSoundTracks(new int[] { tick, tick2, tick3, tick4}, sound, sound2, sound3, sound4);
	}

	private static void addReload(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2, int tick3, SoundTrack sound3, int tick4, SoundTrack sound4, int tick5, SoundTrack sound5) {
		item.addReloadSoundTracks(new int[] { tick, tick2, tick3, tick4, tick5}, sound, sound2, sound3, sound4, sound5);
	}

	private static void addReload(FirearmItem item, int tick, SoundTrack sound, int tick2, SoundTrack sound2, int tick3, SoundTrack sound3, int tick4, SoundTrack sound4, int tick5, SoundTrack sound5, int tick6, SoundTrack sound6) {
		item.addReloadSoundTracks(new int[] { tick, tick2, tick3, tick4, tick5, tick6}, sound, sound2, sound3, sound4, sound5, sound6);
	}
}
