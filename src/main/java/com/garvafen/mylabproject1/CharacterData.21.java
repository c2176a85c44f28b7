package com.garvafen.mylabproject1;
import java.util.Arrays;

	public class CharacterData {

		public String characterName;
		public String raceName;

		CardRenderer[] cards;
		public int cardCount3;
		public String card1Code;
		public String card2Code;
		public String card5Code;
		public String card6Code;
		public String armorSetA;
		public String armorSetB;

		public String portraitName;

		public String gender;

		public int strength;
		public int constitution;
		public int intelligence;
		public int wisdom;
		public int charisma;
		public int dexterity;
		public Boolean armorBonusEnabled;
		public int luck;

		int animPhaseA;
		int animPhaseB;
		int animPhaseC;
		int animPhaseD;
		int animPhaseE;
		int[] bonusItems, counts4, counts2;
		boolean hasScore;
		int[] dataTable99;

		boolean ownMap;

		boolean secondMap;

		boolean isCreature;

		/**
		 * Counts cards whose level is anything but -1, so level 0 counts here. This also lowers
		 * cardCount3 to cards.length for later callers.
		 */
		public int countActiveSkills()
		{
			int n = 0;

			if (cardCount3 >cards.length)
				cardCount3 = cards.length;

			for (int i=0; i<cardCount3; i++)
				if (cards[i].level != -1)
					n++;

			return n;
		}

		/**
		 * Needs each code to be at least 5 characters long and bonusItems, counts2 and counts4 to
		 * hold at least 3 entries. Totals and counters add onto earlier values and are never reset
		 * here.
		 */
		void tallyPoints()
		{
			hasScore = false;

			int[] armor6 = { 0, 0, 0, 0, 0, 0};

			// digit at position 0 of each code
			armor6[0] = Character.getNumericValue(card1Code.charAt(0));
			armor6[1] = Character.getNumericValue(card2Code.charAt(0));
			armor6[2] = Character.getNumericValue(armorSetA.charAt(0));
			armor6[3] = Character.getNumericValue(armorSetB.charAt(0));
			armor6[4] = Character.getNumericValue(card5Code.charAt(0));
			armor6[5] = Character.getNumericValue(card6Code.charAt(0));

			for (int i=0; i<armor6.length; i++)
			{
				// getNumericValue gives -1 for a non-digit, so only the digits 1 to 3 have any
				// effect.
				if (armor6[i] != 0)
				{
					if (armor6[i]==1)
					{
						animPhaseA+=2;
						bonusItems[0]++;
					}
					if (armor6[i]==2)
					{
						animPhaseA+=3;
						bonusItems[1]++;
					}

					if (armor6[i]==3)
					{
						animPhaseA+=5;
						bonusItems[2]++;
					}
				}
			}

			// digit at position 2 of each code
			armor6[0] = Character.getNumericValue(card1Code.charAt(2));
			armor6[1] = Character.getNumericValue(card2Code.charAt(2));
			armor6[2] = Character.getNumericValue(armorSetA.charAt(2));
			armor6[3] = Character.getNumericValue(armorSetB.charAt(2));
			armor6[4] = Character.getNumericValue(card5Code.charAt(2));
			armor6[5] = Character.getNumericValue(card6Code.charAt(2));

			for (int i=0; i<armor6.length; i++)
			{
				if (armor6[i] != 0)
				{
					if (armor6[i]==1)
					{
						animPhaseC += 2;
						counts2[0]++;
					}
					if (armor6[i]==2)
					{
						animPhaseC += 3;
						counts2[1]++;
					}

					if (armor6[i]==3)
					{
						animPhaseC += 5;
						counts2[2]++;
					}
				}
			}

			// digit at position 4 of each code
			armor6[0] = Character.getNumericValue(card1Code.charAt(4));
			armor6[1] = Character.getNumericValue(card2Code.charAt(4));
			armor6[2] = Character.getNumericValue(armorSetA.charAt(4));
			armor6[3] = Character.getNumericValue(armorSetB.charAt(4));
			armor6[4] = Character.getNumericValue(card5Code.charAt(4));
			armor6[5] = Character.getNumericValue(card6Code.charAt(4));

			for (int i=0; i<armor6.length; i++)
			{
				if (armor6[i] != 0)
				{
					if (armor6[i]==1)
					{
						animPhaseE += 2;
						counts4[0]++;
					}

					// Here a 2 or a 3 adds to animPhaseD and animPhaseB instead of animPhaseE.
					// With codes having '3' at position 4, each adds 2 to animPhaseD and 500 to
					// animPhaseB.
					if (armor6[i]==2)
					{
						animPhaseD += 2;
						animPhaseB += 200;
						counts4[1]++;
					}

					if (armor6[i]==3)
					{
						animPhaseD += 2;
						animPhaseB += 500;
						counts4[2]++;
					}
				}
			}

			// The counters add up across calls, so one earlier hit keeps hasScore true.
			if (bonusItems[0]+bonusItems[1]+bonusItems[2] +counts2[0]+counts2[1]+counts2[2] + counts4[0]+counts4[1]+counts4[2] >0)
				hasScore = true;
		}

		public String buildIconName()
		{
			String ab;

			ab = "iconx_";

			// "female_" also contains "male_", so this matches either portrait kind.
			if ( (ownMap || secondMap) || (isCreature && portraitName.contains("male_") ))
			{

				if (gender.contains("Female"))
					ab += "female";
				else
					ab += "male";

				// These checks are not exclusive, so a race or portrait name that matches several
				// of them appends several suffixes.
				if (raceName.contains("Human"))
					ab += "_human";
				if (raceName.contains("Dwarf"))
					ab += "_dwarf";
				if (raceName.contains("Elf"))
					ab += "_elf";
				if (raceName.contains("Orc"))
					ab += "_orc";

				if (portraitName.contains("_hair"))
					ab += "_hair";
				if (portraitName.contains("_nohair"))
					ab += "_nohair";
				if (portraitName.contains("wild"))
					ab += "_wild";
			}
			else
			{
				// A name that matches none of these returns just "iconx_", and one that matches
				// several gets each part joined.
				if ( characterName.toUpperCase().contains("GHOST"))
					ab += "ghost";
				if ( characterName.toUpperCase().contains("RAIST"))
					ab += "raist";

				if ( characterName.toUpperCase().contains("MORDUK"))
					ab += "morduk";
				if ( characterName.toUpperCase().contains("DARINDAR"))
					ab += "darindar";
				if ( characterName.toUpperCase().contains("SOFIE"))
					ab += "sofie";
				if ( characterName.toUpperCase().contains("DAMON"))
					ab += "damon";
				if ( characterName.toUpperCase().contains("ALINE"))
					ab += "aline";
			}

			return ab;
		}

		int[] armorFrameIds;

		String[] iconNames;


		public String findHealSkillName()
		{
			String caption = "";
			int i;

			// cardCount3 must not exceed cards.length. The last heal card found wins, and an empty
			// string means none was found.
			for (i=0; i<cardCount3; i++)
			{
				if (cards[i].effect.contains("Heal") & cards[i].level >0)
					caption = cards[i].name;
			}
			return caption;
		}



		int[] altFrameIds;

		public int computeElementalScore()
		{
			int[] counts;

			int maxcount = 0;
			int total = 0;

			counts = new int[] {0, 0, 0, 0};
			//zoek 1 element
			for (int i=cards.length-1; i>=0; i--)
			{
				//inzetbaar skill
				if (cards[i].level > 0)
				{
					// One card adds to every element whose name appears in its element string.
					if (cards[i].element.contains("fire"))
						counts[0]++;
					if (cards[i].element.contains("earth"))
						counts[1]++;
					if (cards[i].element.contains("death"))
						counts[2]++;
					if (cards[i].element.contains("ice"))
						counts[3]++;
				}
			}

			//index hoogste
			Arrays.sort(counts);
			maxcount = counts[counts.length-1];

			for (int i=0; i<cards.length; i++)
			{
				// A card can earn both bonuses. With maxcount 3, the hero bonus adds ceil(1.5) = 2
				// and the legendary bonus adds 3.
				if (cards[i].heroBonus==5 && cards[i].level>=1 &&(cards[i].animate==1 || cards[i].animateAlt==1))
					total += (int) Math.ceil(maxcount*0.5);

				if (cards[i].legendaryBonus==5 && cards[i].level>=1 &&(cards[i].animate==1 || cards[i].animateAlt==1))
					total += maxcount;
			}

			return (maxcount + total);
		}

		public int maxElementCount()
		{
			int[] counts = {0,0,0,0};
			for (int i=cards.length-1; i>=0; i--)
			{
				//inzetbaar skill
				if (cards[i].level > 0)
				{
					if (cards[i].element.contains("fire"))
						counts[0]++;
					if (cards[i].element.contains("earth"))
						counts[1]++;
					if (cards[i].element.contains("death"))
						counts[2]++;
					if (cards[i].element.contains("ice"))
						counts[3]++;
				}
			}

			//index hoogste
			Arrays.sort(counts);
			return  counts[counts.length - 1];

		}

		public String dominantElement()
		{
			//tel max
			int n = maxElementCount();

			//optellen meerdere elementen
			int[] counts = {0,0,0,0};
			for (int i=cards.length-1; i>=0; i--)
			{
				//inzetbaar skill
				if (cards[i].level > 0)
				{
					if (cards[i].element.contains("fire"))
						counts[0]++;
					if (cards[i].element.contains("earth"))
						counts[1]++;
					if (cards[i].element.contains("death"))
						counts[2]++;
					if (cards[i].element.contains("ice"))
						counts[3]++;
				}
			}

			String el = "fire";

			//neem vanzelf laatste element
			if (counts[1] == n)
				el = "earth";
			if (counts[2] == n)
				el = "death";
			if (counts[3] == n)
				el = "ice";

			return el;
		}

	/**
	 * Only checks the digit at position 0 of each code.
	 */
	boolean hasAllThrees()
	{
		int[] armor6 = { 0, 0, 0, 0, 0, 0};
		//alle items op level 3
		armor6[0] = Character.getNumericValue(card1Code.charAt(0));
		armor6[1] = Character.getNumericValue(card2Code.charAt(0));
		armor6[2] = Character.getNumericValue(armorSetA.charAt(0));
		armor6[3] = Character.getNumericValue(armorSetB.charAt(0));
		armor6[4] = Character.getNumericValue(card5Code.charAt(0));
		armor6[5] = Character.getNumericValue(card6Code.charAt(0));

		return (armor6[0] == 3 && armor6[1] == 3 && armor6[2] == 3 && armor6[3] == 3 && armor6[4] == 3 && armor6[5] == 3 );
	}
	}
