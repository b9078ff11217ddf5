/*
 * Fills a caller-supplied song collection with a fixed catalog of 150 records and exposes a
 * separate, fixed ordering of those same records by id. Each record is built from an integer id, a
 * title, an artist name and a short lyric excerpt, and is handed to the collection's add method
 * one at a time. The companion id array holds every id from 1 to 150 exactly once, but in a
 * different order from the one in which the records are added, so the two halves agree on which
 * ids exist but not on sequence. Neither member depends on the other being called first, and no
 * state changes after class initialization.
 */
package com.belrora.data;

/**
 * Holds only static members: the population routine and one static id array, so callers use the
 * class directly and never need an instance.
 */
public class SongCatalog {

    /**
     * Adds every catalog entry to the given collection in ascending id order, from 1 through 150,
     * with one add call per entry and no checks of its own. What happens to duplicates, or when
     * the collection already holds songs, is decided entirely by the collection, so calling this
     * twice on the same collection passes each id to add a second time. A null argument fails on
     * the first add call with a NullPointerException. Because the method is static and final, a
     * subclass cannot declare a static method with the same signature to hide it.
     */
    public static final void populate(SongCollection songs) {
        //<editor-fold desc="Songs">
        songs.add(new Song(1, "We Will Rock You", "Queen", "We will, we will rock you"));
        songs.add(new Song(2, "Imagine", "John Lennon", "Imagine there's no heaven / It's easy if you try"));
        songs.add(new Song(3, "Twist And Shout", "The Beatles", "Well, shake it up baby now / Twist and shout"));
        // The artist string repeats across entries, for example under ids 4, 8, 11 and 117, so
        // only the numeric id tells records apart. Artist names and titles are not unique keys in
        // this data.
        songs.add(new Song(4, "Sunday Bloody Sunday", "U2", "I can't believe the news today / I can't close my eyes and make it go away"));
        songs.add(new Song(5, "Stairway To Heaven", "Led Zeppelin", "There's a lady who's sure all that glitters is gold / And she's buying the stairway to heaven"));
        songs.add(new Song(6, "Hound Dog", "Elvis Presley", "You ain't nothin' but a hound dog / Cryin' all the time"));
        songs.add(new Song(7, "Welcome to the Jungle", "Guns N Roses", "Welcome to the jungle / We got fun and games"));
        songs.add(new Song(8, "One", "U2", "Is it getting better? / Or do you feel the same?"));
        // Inside the lyric field, " / " marks a line break in the excerpt. It is part of the
        // stored text, not a field separator, so the whole excerpt stays a single string argument.
        songs.add(new Song(9, "Tutti Frutti", "Little Richard", "A-wop-bom-a-loo-mop-a-lomp-bom-bom / Tutti Frutti, aw rooty / Tutti Frutti, aw rooty"));
        songs.add(new Song(10, "Light My Fire", "The Doors", "Come on baby, light my fire / Come on baby, light my fire"));
        songs.add(new Song(11, "Pride", "U2", "One man come in the name of love / One man come and go"));
        songs.add(new Song(12, "Help", "The Beatles", "Help, I need somebody / Help, not just anybody"));
        songs.add(new Song(13, "Brown Sugar", "The Rolling Stones", "Ah, brown sugar, how come you taste so good?"));
        songs.add(new Song(14, "Satisfaction", "The Rolling Stones", "I can't get no satisfaction"));
        songs.add(new Song(15, "Jailhouse Rock", "Elvis Presley", "The warden threw a party in the county jail / The prison band was there and they began to wail"));
        songs.add(new Song(16, "Here Comes The Sun", "The Beatles", "Here comes the sun / Here comes the sun"));
        songs.add(new Song(17, "November Rain", "Guns N Roses", "When I look into your eyes / I can see a love restrained "));
        songs.add(new Song(18, "Money", "Pink Floyd", "Money, get away / Get a good job with more pay and you're okay"));
        songs.add(new Song(19, "Oh Pretty Woman", "Roy Orbison", "Pretty woman, walkin' down the street / Pretty woman, the kind I like to meet"));
        songs.add(new Song(20, "Cocaine", "Eric Clapton", "If you wanna hang out you've got to take her out / Cocaine"));
        songs.add(new Song(21, "Back In Black", "AC/DC", "Back in black, I hit the sack / I\u2019ve been too long, I'm glad to be back"));
        songs.add(new Song(22, "Another Brick In The Wall", "Pink Floyd", "We don't need no education / We don't need no thought control"));
        songs.add(new Song(23, "Jump", "Van Halen", "Might as well jump / Go ahead and jump"));
        songs.add(new Song(24, "Comfortably Numb", "Pink Floyd", "There is no pain you are receding / A distant ship, smoke on the horizon"));
        songs.add(new Song(25, "Hey Joe", "Jimi Hendrix", "Hey, Joe, where you goin' with that gun in your hand?"));
        // This excerpt holds four lyric lines, showing that the number of " / " separators varies
        // from entry to entry. Nothing here limits the excerpt's length or how many lines it has.
        songs.add(new Song(26, "California Dreamin", "The Mamas And Papas", "All the leaves are brown / And the sky is grey / I\u2019ve been for a walk / On a winter's day"));
        songs.add(new Song(27, "Paranoid", "Black Sabbath", "Finished with my woman / cause she couldn't help me with my mind"));
        songs.add(new Song(28, "Have You Ever Seen The Rain", "Creedence Clearwater Revival", "I want to know, have you ever seen the rain?"));
        songs.add(new Song(29, "Smoke On The Water", "Deep Purple", "Smoke on the water, fire in the sky / Smoke on the water"));
        songs.add(new Song(30, "Time", "Pink Floyd", "Ticking away, the moments that make up a dull day"));
        songs.add(new Song(31, "I Shot The Sheriff", "Eric Clapton", "I shot the sheriff / But I did not shoot the deputy"));
        songs.add(new Song(32, "Youve Got a Friend", "James Taylor", "You just call out my name / And you know wherever I am / I\u2019ll come running / To see you again"));
        songs.add(new Song(33, "Whole Lotta Love", "Led Zeppelin", "You need cooling / Baby, I'm not fooling  I'm gonna send, yeah / You back to schooling"));
        songs.add(new Song(34, "The Twist", "Chubby Checker", "Come on baby, let's do The Twist"));
        songs.add(new Song(35, "Black Dog", "Led Zeppelin", "Hey, hey, mama / Said the way you move / Gonna make you sweat / Gonna make you groove"));
        songs.add(new Song(36, "Rock And Roll", "Led Zeppelin", "It's been a long time since I rock and roll / It's been a long time since I did the stroll"));
        songs.add(new Song(37, "Black Night", "Deep Purple", "Black night, is not right / I don't feel so bright"));
        songs.add(new Song(38, "Sultans of Swing", "Dire Straits", "You get a shiver in the dark / It's raining in the park but meantime"));
        songs.add(new Song(39, "We Are the Champions", "Queen", "We are the champions, my friends / And we'll keep on fighting / Till the end"));
        songs.add(new Song(40, "Johnny B Goode", "Chuck Berry", "Go, go, Johnny, go / Go, go, Johnny, go / Go, Johnny B. Goode"));
        songs.add(new Song(41, "Blue Suede Shoes", "Carl Perkins", "Well, it's one for the money, two for the show, / Three to get ready, now go, cat, go"));
        songs.add(new Song(42, "Born To Be Wild", "Steppenwolf", "Get your motor running / Head out on the highway"));
        songs.add(new Song(43, "Surfin USA", "The Beach Boys", "If everybody had an ocean / Across the USA / Then everybody'd be surfin' / Like California"));
        songs.add(new Song(44, "Theres A Kind Of Hush", "Herman's Hermits", "There's a kind of hush all over the world tonight"));
        songs.add(new Song(45, "Fun Fun Fun", "The Beach Boys", "Well, she got her daddy's car / And she cruised through the hamburger stand, now"));
        songs.add(new Song(46, "My Sweet Lord", "George Harrison", "My sweet Lord / Hm, my Lord"));
        songs.add(new Song(47, "Love Aint No Stranger", "Whitesnake", "I looked around an' what did I see / Broken hearted people staring at me"));
        songs.add(new Song(48, "Band On The Run", "Paul McCartney", "If I ever get out of here / Thought of giving it all away"));
        songs.add(new Song(49, "A Hard Days Night", "The Beatles", "It's been a hard day's night / And I've been workin' like a dog"));
        songs.add(new Song(50, "Cant Buy Me Love", "The Beatles", "Can't buy me love, love / Can't buy me love"));
        songs.add(new Song(51, "Long Tall Sally", "Little Richard", "Well, long tall Sally, she's built sweet / She's got everything that Uncle John needs"));
        songs.add(new Song(52, "Love Me Do", "The Beatles", "Love, love me do / You know I love you"));
        // A single lyric line with no " / " separator is also valid, so code that splits on the
        // separator gets a one-element result for entries like this one.
        songs.add(new Song(53, "All I Have To Do Is Dream", "The Everly Brothers", "Dream dream dream dream dream dream dream"));
        songs.add(new Song(54, "Please Please Me", "The Beatles", "Last night i said these words to my girl / I know you never even try girl"));
        songs.add(new Song(55, "Every Breath You Take", "The Police", "Every breath you take / Every move you make "));
        songs.add(new Song(56, "Roll Over Beethoven", "Chuck Berry", "I'm gonna write a little letter / Gonna mail it to my local DJ"));
        songs.add(new Song(57, "The Long and Winding Road", "The Beatles", "The long and winding road / That leads to your door"));
        songs.add(new Song(58, "I Saw Her Standing There", "The Beatles", "Well, she was just seventeen / You know what I mean"));
        songs.add(new Song(59, "Listen To The Music", "The Doobie Brothers", "Oh, oh, listen to the music / Oh, oh, listen to the music"));
        songs.add(new Song(60, "Im a Believer", "The Monkees", "Then I saw her face / Now I'm a believer"));
        songs.add(new Song(61, "A Whiter Shade Of Pale", "Procol Harum", "We skipped the light fandango / Turned cartwheels 'cross the floor"));
        songs.add(new Song(62, "Its Too Late", "Carole King", "And it's too late, baby / Now it's too late"));
        songs.add(new Song(63, "Sweet Home Alabama", "Lynyrd Skynyrd", "Sweet home Alabama / Where the skies are so blue"));
        songs.add(new Song(64, "Bus Stop", "The Hollies", "Every morning I would see her waiting at the stop"));
        songs.add(new Song(65, "Burn", "Deep Purple", "The sky is red, I don't understand / Past midnight I still see the land"));
        songs.add(new Song(66, "Layla", "Derek & The Dominos", "Layla, you got me on my knees / Layla, I'm beggin darlin, please"));
        songs.add(new Song(67, "No Milk Today", "Herman's Hermits", "No milk today, my love has gone away"));
        songs.add(new Song(68, "2 Minutes To Midnight", "Iron Maiden", "Kill for gain or shoot to maim / But we don't need a reason"));
        songs.add(new Song(69, "Rock and Roll Music", "Chuck Berry", "Just let me hear some of that / Rock And Roll Music"));
        songs.add(new Song(70, "Wake Up Little Susie", "The Everly Brothers", "Wake up, little Susie / Wake up"));
        songs.add(new Song(71, "The Times They Are A Changin", "Bob Dylan", "Come gather 'round people / Wherever you roam"));
        songs.add(new Song(72, "You Give Love A Bad Name", "Bon Jovi", "Shot through the heart and you're to blame / Darling, you give love a bad name"));
        songs.add(new Song(73, "Hey Tonight", "Creedence Clearwater Revival", "Hey, tonight / Gonna be tonight"));
        songs.add(new Song(74, "Money For Nothing", "Dire Straits", "Now look at them yo-yo's that's the way you do it / You play the guitar on the MTV"));
        songs.add(new Song(75, "The Loco Motion", "Grand Funk Railroad", "Everybody's doin' a brand new dance now / C\u2019mon baby do the loco-motion"));
        songs.add(new Song(76, "Show Me The Way", "Peter Frampton", "I wonder how you're feeling / There's ringing in my ears / And no one to relate to 'cept the sea"));
        songs.add(new Song(77, "My Generation", "The Who", "People try to put us down / Talkin' bout' my generation"));
        songs.add(new Song(78, "Highway Star", "Deep Purple", "Nobody gonna take my car / I'm gonna race it to the ground"));
        songs.add(new Song(79, "Sunshine Of Your Love", "Cream", "It's getting near dawn / When lights close their tired eyes"));
        songs.add(new Song(80, "Long Train Runnin", "The Doobie Brothers", "Down around the corner half a mile from here / See them both feet run and you watch them disappear"));
        songs.add(new Song(81, "Shine On You Crazy Diamond", "Pink Floyd", "Remember when you were young? / You shone like the sun / Shine on you crazy diamond"));
        songs.add(new Song(82, "All Right Now", "Free", "There she stood in the street / Smilin' from her head to her feet"));
        songs.add(new Song(83, "Were An American Band", "Grand Funk Railroad", "We're an American band / We're an American band"));
        songs.add(new Song(84, "Blowing in The Wind", "Bob Dylan", "How many roads must a man walk down / Before you can call him a man"));
        songs.add(new Song(85, "Only Time Will Tell", "Asia", "Now, sure as the Sun will cross the sky / This lie is over"));
        songs.add(new Song(86, "Walk This Way", "Aerosmith", "Walk this way, walk this way, walk this way"));
        songs.add(new Song(87, "Schools Out", "Alice Cooper", "Well, we got no choice / All the girls and boys / Makin' all that noise /\u2018 Cause they found new toys"));
        songs.add(new Song(88, "You Make Loving Fun", "Fleetwood Mac", "Sweet wonderful you / You make me happy with the things you do"));
        songs.add(new Song(89, "Last Train to Clarksville", "The Monkees", "Take the last train to clarksville / And I'll meet you at the station"));
        songs.add(new Song(90, "Highway To Hell", "AC/DC", "I'm on the highway to hell / On the highway to hell"));
        songs.add(new Song(91, "Sweet Leaf", "Black Sabbath", "When I first met you, didn't realize / I can't forget you or your surprise"));
        songs.add(new Song(92, "Panama", "Van Halen", "Jump back, what's that sound / Here she comes, full blast and top down"));
        songs.add(new Song(93, "After Forever", "Black Sabbath", "Have you ever thought about your soul / Can it be saved?"));
        songs.add(new Song(94, "Suzie Q", "Creedence Clearwater Revival", "Oh, Suzie Q / Oh, Suzie Q"));
        songs.add(new Song(95, "Miss You", "The Rolling Stones", "I've been holding out so long / I\u2019ve been sleeping all alone / Lord I miss you"));
        // Ids are assigned by order in this list, not by title or artist. That is why two entries
        // by the same artist, such as ids 94 and 96, can be separated by an unrelated song.
        songs.add(new Song(96, "Proud Mary", "Creedence Clearwater Revival", "Rolling, rolling, rolling on the river"));
        songs.add(new Song(97, "Fool For Your Loving", "Whitesnake", "I'll be a fool for your loving no more / A fool for your loving no more"));
        songs.add(new Song(98, "Never Before", "Deep Purple", "Somebody somebody / Come to my side"));
        songs.add(new Song(99, "Its Only Rock n Roll", "The Rolling Stones", "I said I know it's only rock 'n' roll but I like it"));
        songs.add(new Song(100, "Dreams", "Fleetwood Mac", "Thunder only happens when it's raining"));
        songs.add(new Song(101, "Gimme All Your Lovin", "ZZ Top", "Gimme all your lovin' / All your hugs and kisses too"));
        songs.add(new Song(102, "Voodoo Child", "Jimi Hendrix", "Cause I'm a voodoo child, voodoo child / Lord knows I'm a voodoo child, baby"));
        songs.add(new Song(103, "With A Little Help From My Friends", "Joe Cocker", "By with a little help from my friends / By with a little help from my friends"));
        songs.add(new Song(104, "Immigrant Song", "Led Zeppelin", "We come from the land / Of the ice and snow"));
        songs.add(new Song(105, "Walk On The Wild Side", "Lou Reed", "Holly came from Miami, FLA / Hitch-hiked her way across the USA"));
        songs.add(new Song(106, "Smells Like Teen Spirit", "Nirvana", "With the lights out it's less dangerous / Here we are now, entertain us"));
        songs.add(new Song(107, "Bohemian Rhapsody", "Queen", "I see a little silhouette of a man / Scaramouche! Scaramouche! will you do the fandango?"));
        songs.add(new Song(108, "Finding My Way", "Rush", "I've been gone so long / I\u2019ve lost count of the years"));
        songs.add(new Song(109, "Thats All Right Mama", "Elvis Presley", "Well, that's all right, mama / That's all right for you"));
        songs.add(new Song(110, "Working Man", "Rush", "I get up at seven, yeah / And I go to work at nine"));
        songs.add(new Song(111, "Black Magic Woman & Gypsy Queen", "Santana", "Got a black magic woman / Got a black magic woman"));
        songs.add(new Song(112, "Good Vibrations", "The Beach Boys", "I'm pickin' up good vibrations / She's giving me excitations"));
        songs.add(new Song(113, "Wah-Wah", "George Harrison", "Wah-wah / You've given me a wah-wah"));
        songs.add(new Song(114, "I Should Have Known Better", "The Beatles", "I should have known better / With a girl like you"));
        songs.add(new Song(115, "Honky Tonk Women", "The Rolling Stones", "It's the honky tonky woman"));
        songs.add(new Song(116, "Eight Days A Week", "The Beatles", "Oh, I need your love babe / Guess you know it's true"));
        songs.add(new Song(117, "Where The Streets Have No Name", "U2", "I wanna run, I want to hide / I wanna tear down the walls that hold me inside"));
        songs.add(new Song(118, "Strawberry Fields Forever", "The Beatles", "Let me take you down /\u2018 Cause I'm going to Strawberry Fields"));
        songs.add(new Song(119, "Ill Feel a Whole Lot Better", "The Byrds", "The reason why, oh I can say / I have to let you go babe, and right away"));
        songs.add(new Song(120, "Jumpin Jack Flash", "The Rolling Stones", "I was born in a crossfire hurricane / And I howled at my ma in the driving rain"));
        songs.add(new Song(121, "Wish You Were Here", "Pink Floyd", "So, so you think you can tell / Heaven from hell?"));
        songs.add(new Song(122, "From Me To You", "The Beatles", "If there's anything that you want / If there's anything I can do"));
        songs.add(new Song(123, "Pinball Wizard", "The Who", "Ever since I was a young boy / I\u2019ve played the silver ball"));
        // Entries follow no alphabetical or chronological rule, so the position of a record here
        // says nothing about its title. Lookups should go through the id.
        songs.add(new Song(124, "I Want To Hold Your Hand", "The Beatles", "I wanna hold your hand / I wanna hold your hand"));
        songs.add(new Song(125, "American Woman", "The Guess Who", "American woman, stay away from me / American woman, mama let me be"));
        songs.add(new Song(126, "Every Little Thing She Does Is Magic", "The Police", "Though I've tried before to tell her / Of the feelings I have for her in my heart"));
        songs.add(new Song(127, "Penny Lane", "The Beatles", "Penny lane there is a barber showing photographs"));
        songs.add(new Song(128, "Lets Twist Again", "Chubby Checker", "Come on let's twist again like we did last summer / Yea, let's twist again like we did last year"));
        songs.add(new Song(129, "Time of the Season", "The Zombies", "It's the time of the season / When love runs high"));
        songs.add(new Song(130, "Day After Day", "Badfinger", "I remember finding out about you / Every day, my mind is all around you"));
        songs.add(new Song(131, "The Guitar Man", "Bread", "Who draws the crowd and plays so loud / Baby it's the guitar man"));
        songs.add(new Song(132, "Good Golly Miss Molly", "Little Richard", "Good golly miss Molly / Sure like to ball"));
        songs.add(new Song(133, "Youve Lost That Loving Feeling", "Elvis Presley", "You've lost that lovin' feelin', / oh that lovin' feelin'"));
        songs.add(new Song(134, "Its All Over Now, Baby Blue", "Bob Dylan", "Look out the saints are comin' through / And it's all over now, Baby Blue"));
        songs.add(new Song(135, "The Number Of The Beast", "Iron Maiden", "I left alone, my mind was blank / I needed time to think to get the memories from my mind"));
        songs.add(new Song(136, "Lucille", "B.B. King", "The sound that you're listening to is from my guitar / that's named Lucille"));
        songs.add(new Song(137, "Mustang Sally", "Buddy Guy", "Mustang Sally / Guess you better slow your mustang down"));
        songs.add(new Song(138, "Fire And Rain", "James Taylor", "I've seen fire and I've seen rain / I\u2019ve seen sunny days that I thought would never end"));
        songs.add(new Song(139, "I Know What I Like", "Genesis", "I know what I like /  And I like what I know"));
        songs.add(new Song(140, "Roundabout", "Yes", "I'll be the round about / The words will make you out 'n' out"));
        songs.add(new Song(141, "Fortunate Son", "Creedence Clearwater Revival", "Some folks are born made to wave the flag / Ooh, they're red, white and blue"));
        songs.add(new Song(142, "Chimes of Freedom", "Bob Dylan ", "Flashing for the warriors whose strength is not to fight / Flashing for the refugees on the unarmed road of flight"));
        songs.add(new Song(143, "Lady Jane", "The Rolling Stones", "My sweet Lady Jane / When I see you again"));
        songs.add(new Song(144, "Down Down", "Bachman-Turner Overdrive", "Down, down we all go down / \u2018round, 'round we all go 'round"));
        songs.add(new Song(145, "San Francisco", "Scott McKenzie", "If you're going to San Francisco / Be sure to wear some flowers in your hair"));
        songs.add(new Song(146, "House Of the Rising Sun", "The Animals", "My mother was a tailor / She sewed my new blue jeans"));
        songs.add(new Song(147, "Venus", "The Shocking Blue", "She's got it / Yeah baby, she's got it / Well, I'm your Venus, / I\u2019m your fire at your desire"));
        songs.add(new Song(148, "Yellow River", "Christie", "Yellow river, yellow river is in my mind and in my eyes"));
        songs.add(new Song(149, "Like A Rolling Stone", "Bob Dylan", "How does it feel? / How does it feel?"));
        // This entry closes the catalog with id 150, the highest id used. That matches both the
        // count of add calls and the largest value in the id array.
        songs.add(new Song(150, "Be Bop A Lula", "Gene Vincent", "Be-bop-a-lula she's my baby / Be-bop-a-lula I don't mean maybe"));
        //</editor-fold>
    }

    /**
     * Lists every catalog id from 1 to 150 exactly once, 150 slots in all, in an order that
     * differs from the order of insertion. For example, index 0 holds 14 rather than 1, index 1
     * holds 1, and index 6 holds 106. Row 13 shows the tail: 111 sits at index 146 and 150 sits at
     * index 149, the last slot. A caller that wants songs in this order has to look each record up
     * by the id at each index, because position i of the populated collection does not in general
     * hold the id stored at index i here. The Integer values are boxed from the int literals when
     * the array is built. Adding or removing a catalog entry means editing this list by hand so it
     * again names each id once.
     */
    private static final Integer[] songIds = new Integer[]{ 14, 1, 2, 12, 5, 39, 106, 22, 28, 34, 52, 9, 10,
                                                            23, 42, 55, 21, 27, 29, 38, 70, 124, 19, 128, 90,
                                                            40, 59, 18, 26, 3, 4, 16, 30, 31, 96, 149, 11, 7,
                                                            6, 107, 134, 20, 8, 15, 13, 135, 17, 24, 25, 32,
                                                            33, 47, 50, 35, 43, 37, 41, 44, 45, 36, 46, 48,
                                                            49, 51, 53, 54, 56, 57, 61, 63, 58, 60, 62, 64,
                                                            65, 66, 67, 68, 69, 71, 72, 73, 74, 75, 76, 77, 78,
                                                            79, 80, 81, 82, 83, 84, 85, 86, 87, 88, 89, 91, 92, 93,
                                                            94, 95, 97, 98, 99, 100, 101, 102, 103, 104, 105, 108,
                                                            109, 110, 112, 116, 113, 114, 117, 115, 118, 119, 120,
                                                            121, 122, 123, 125, 126, 127, 129, 130, 132, 133, 136,
                                                            137, 138, 139, 140, 141, 142, 143, 146, 147, 148, 131,
                                                            111, 144, 145, 150 };

    /**
     * Returns the ordering of catalog ids described by the static array. It does no work beyond
     * handing back the field, so its cost does not depend on the array's length.
     */
    public static Integer[] getSongIds() {
        // The field itself is returned, not a copy, so every call yields the same array object. A
        // value stored into it by one caller is what later callers read.
        return songIds;
    }

}
