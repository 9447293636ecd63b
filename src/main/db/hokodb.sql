-- The bundled database. Rebuild src/main/assets/hokodb from the project's root with:
--   rm -f src/main/assets/hokodb && sqlite3 src/main/assets/hokodb < src/main/db/hokodb.sql
-- Texts keep an apostrophe as the marker <quote/>; the app turns it back.
PRAGMA user_version = 1;

CREATE TABLE category (
  _id INTEGER PRIMARY KEY,
  category_name TEXT,
  category_details TEXT,
  indexer INTEGER
);

CREATE TABLE data (
  _id INTEGER PRIMARY KEY,
  cid INTEGER,
  scid INTEGER,
  subcat_name TEXT,
  subcat_detail TEXT,
  place_name TEXT,
  place_desc TEXT
);

INSERT INTO category VALUES
  (1, 'Launch Vehicles', 'The rockets that carry Indian satellites', 2),
  (6, 'Launches by Year', 'Missions flown year by year', 1),
  (12, 'Space Missions', 'Journeys to the Moon, Mars and the Sun', 3),
  (19, 'Videos', 'Watch launches and landings', 4);

INSERT INTO data (cid, scid, subcat_name, subcat_detail, place_name, place_desc) VALUES
  (1, 1, 'PSLV', 'Polar Satellite Launch Vehicle', 'First flight',
   'PSLV first flew on 20 September 1993 from Sriharikota; that flight, PSLV-D1, did not reach orbit.'),
  (1, 1, 'PSLV', 'Polar Satellite Launch Vehicle', 'Chandrayaan-1',
   'PSLV-C11 launched Chandrayaan-1, India<quote/>s first mission to the Moon, on 22 October 2008.'),
  (1, 2, 'GSLV', 'Geosynchronous Satellite Launch Vehicle', 'Indian cryogenic stage',
   'GSLV-D5 flew an Indian-built cryogenic upper stage for the first time on 5 January 2014.'),
  (1, 2, 'GSLV', 'Geosynchronous Satellite Launch Vehicle', 'South Asia Satellite',
   'GSLV-F09 launched the South Asia Satellite, GSAT-9, on 5 May 2017.'),
  (1, 3, 'LVM3', 'Launch Vehicle Mark-3, once called GSLV Mk III', 'First orbital flight',
   'GSLV Mk III-D1 placed GSAT-19 in orbit on 5 June 2017.'),
  (1, 3, 'LVM3', 'Launch Vehicle Mark-3, once called GSLV Mk III', 'Chandrayaan-3',
   'LVM3-M4 launched Chandrayaan-3 on 14 July 2023.'),
  (6, 1, '2013', 'The year of the Mars Orbiter Mission', 'PSLV-C20',
   'On 25 February 2013 PSLV-C20 launched SARAL, an Indo-French satellite that studies the oceans.'),
  (6, 1, '2013', 'The year of the Mars Orbiter Mission', 'PSLV-C25',
   'On 5 November 2013 PSLV-C25 launched the Mars Orbiter Mission.'),
  (6, 2, '2014', 'A cryogenic stage and a crew module test', 'GSLV-D5',
   'On 5 January 2014 GSLV-D5 placed GSAT-14 in orbit.'),
  (6, 2, '2014', 'A cryogenic stage and a crew module test', 'LVM3-X/CARE',
   'On 18 December 2014 the first LVM3 flew a suborbital test carrying a crew module, which splashed down in the Bay of Bengal.'),
  (6, 3, '2017', '104 satellites in a single launch', 'PSLV-C37',
   'On 15 February 2017 PSLV-C37 placed 104 satellites in orbit, India<quote/>s Cartosat-2D among them.'),
  (6, 3, '2017', '104 satellites in a single launch', 'GSLV Mk III-D1',
   'On 5 June 2017 the first orbital flight of GSLV Mk III launched GSAT-19.'),
  (6, 3, '2017', '104 satellites in a single launch', 'PSLV-C38',
   'On 23 June 2017 PSLV-C38 launched Cartosat-2E along with 30 other satellites.'),
  (12, 1, 'Chandrayaan', 'Missions to the Moon', 'Chandrayaan-1',
   'Launched in 2008, it carried NASA<quote/>s Moon Mineralogy Mapper, which found signs of water on the Moon.'),
  (12, 1, 'Chandrayaan', 'Missions to the Moon', 'Chandrayaan-3',
   'Its lander Vikram touched down near the Moon<quote/>s south pole on 23 August 2023.'),
  (12, 2, 'Mars Orbiter Mission', 'Mangalyaan', 'Arrival at Mars',
   'It entered orbit around Mars on 24 September 2014, and India became the first country to reach Mars orbit at its first attempt.'),
  (12, 2, 'Mars Orbiter Mission', 'Mangalyaan', 'Cost',
   'The whole mission cost about 450 crore rupees.'),
  (12, 3, 'Aditya-L1', 'India<quote/>s solar observatory', 'Launch',
   'PSLV-C57 launched Aditya-L1 on 2 September 2023.'),
  (12, 3, 'Aditya-L1', 'India<quote/>s solar observatory', 'Halo orbit',
   'On 6 January 2024 it reached a halo orbit around the Sun-Earth L1 point.'),
  (19, 1, 'Chandrayaan-3 landing', 'Vikram lands on the Moon, 23 August 2023', 'Landing',
   'https://www.youtube.com/results?search_query=Chandrayaan-3+landing'),
  (19, 2, 'PSLV-C37', '104 satellites in one launch, 15 February 2017', 'Launch',
   'https://www.youtube.com/results?search_query=PSLV-C37+launch');
